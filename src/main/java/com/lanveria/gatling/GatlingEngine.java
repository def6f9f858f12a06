/*
 * Runs a Gatling simulation inside a TestNG test without letting Gatling's exit end the JVM.
 * Before each test method, closeExit adds a trailing slash to runPath and installs a
 * GatlingSecurityManager, saving the previous manager in sm. After each method, openExit puts that
 * manager back. fire calls the subclass's setupPaths to fill dataPath and binaries, passes them to
 * Gatling.main, and fails the test when the blocked exit carried a nonzero status.
 */
package com.lanveria.gatling;

import com.lanveria.Tote;
import com.lanveria.gatling.security.GatlingSecurityManager;
import com.lanveria.testng.AnnotatedTestEngine;
import com.lanveria.testng.TestInformation;

import io.gatling.app.Gatling;

import java.nio.file.Paths;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;

public abstract class GatlingEngine extends AnnotatedTestEngine
{

  protected SecurityManager sm;
  protected String runPath = Paths.get(".").toAbsolutePath().normalize().toString();
  /**
   * Each index is -1 when that separator is absent, so it only matches the last position when
   * runPath really ends with it.
   */
  protected int lastForwardSlash = runPath.lastIndexOf("/");
  protected int lastBackSlash = runPath.lastIndexOf("\\");
  protected String binaries;
  protected String dataPath;


  public GatlingEngine()
  {
  }


  public GatlingEngine(final Tote data, final TestInformation testInfo)
  {
    super(data, testInfo);
  }


  @BeforeMethod(alwaysRun = true)
  public void closeExit()
  {
    // Make sure the run path ends with a path separator.
    if (lastForwardSlash != runPath.length()-1 && lastBackSlash != runPath.length()-1)
    {
      runPath += "/";
      lastForwardSlash = runPath.length()-1;
    }
    LOG.debug("closing the exit.");
    sm = System.getSecurityManager();
    System.setSecurityManager(new GatlingSecurityManager());
    LOG.debug("exit closed.");
  }


  /**
   * Run the gatling test once.
   *
   * @param gatlingGun fully qualified name of the simulation to run
   */
  protected void fire(final String gatlingGun)
  {
    setupPaths();
    final int lastDot = gatlingGun.lastIndexOf(".");

    // For "a.b.MySim" the output name is built from "MySim"; with no dot, lastDot is -1 and the
    // whole name is used.
    final String[] args = {"--data-folder", dataPath,
          "--simulation", gatlingGun,
          "--output-name", s("gon", gatlingGun.substring(lastDot+1)),
          "--results-folder", "gatling-results",
          "--binaries-folder", binaries};

    try
    {
      Gatling.main(args);
    }
    catch (final SecurityException se)
    {
      // Gatling tries to exit when done; the security manager blocks it. A nonzero
      // status fails the test.
      LOG.debug("gatling test finished.");
      // The cast depends on closeExit having installed the GatlingSecurityManager, whose status
      // field holds the code Gatling passed to its exit.
      final int status = ((GatlingSecurityManager) System.getSecurityManager()).status;
      if (status != 0)
        throw new AssertionError("gatling exited with status " + status, se);
    }
  }


  public abstract void setupPaths();


  @AfterMethod(alwaysRun = true)
  public void openExit()
  {
    LOG.debug("opening the exit.");
    System.setSecurityManager(sm);
  }
}
