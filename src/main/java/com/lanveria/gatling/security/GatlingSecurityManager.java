package com.lanveria.gatling.security;

import java.security.Permission;

/**
 * Turns every System.exit into a SecurityException and grants all other permissions.
 */
public class GatlingSecurityManager extends SecurityManager
{
  @Override
  public void checkExit(final int status)
  {
    // Don't allow exit with any status code.
    throw new SecurityException("Tried to exit.");
  }

  @Override
  public void checkPermission(final Permission perm)
  {
    // Allow everything else.
  }

}
