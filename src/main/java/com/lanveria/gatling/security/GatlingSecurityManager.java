package com.lanveria.gatling.security;

import java.security.Permission;

/**
 * Turns every System.exit into a SecurityException and grants all other permissions.
 */
public class GatlingSecurityManager extends SecurityManager
{
  /** Status of the last exit that was blocked. */
  public int status;

  @Override
  public void checkExit(final int status)
  {
    // Don't allow exit with any status code, but keep it.
    this.status = status;
    throw new SecurityException("Tried to exit.");
  }

  @Override
  public void checkPermission(final Permission perm)
  {
    // Allow everything else.
  }

}
