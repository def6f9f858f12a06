/*
 * Tests GatlingEngine by subclassing it as a user's test class would. It points paths at test
 * fixtures, fires simulations and checks the system properties they leave behind. It also expects
 * System.exit to throw while tests run, and expects no security manager once the class is done.
 */
package com.lanveria.gatling;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;

import com.lanveria.Tote;

import org.testng.annotations.AfterClass;
import org.testng.annotations.Test;

/**
 * Runs each job of GatlingEngine as a user's test class does.
 */
public class GatlingEngineTest extends GatlingEngine
{

  public GatlingEngineTest()
  {
  }


  /**
   * Lets one test build a second engine with its own data, leaving test information null.
   */
  GatlingEngineTest(final Tote data)
  {
    super(data, null);
  }


  @Override
  public void setupPaths()
  {
    dataPath = "src/test/data";
    binaries = "target/test-classes";
  }


  @Test
  public void firesSimulationAndReturns()
  {
    fire("Sim");
    // Only the concatenation is checked, so the two rows together must read fedfed.
    assertEquals(System.getProperty("row1") + System.getProperty("row2"), "fedfed");
    assertEquals(System.getProperty("name"), "Sim");
  }


  @Test
  public void dataNamesOutput()
  {
    final Tote data = new Tote();
    data.setProperty("gon", "named");
    // The gon value is expected to replace the name passed to fire.
    new GatlingEngineTest(data).fire("Named");
    assertEquals(System.getProperty("name"), "named");
  }


  @Test(expectedExceptions = SecurityException.class, expectedExceptionsMessageRegExp = "Tried to exit.")
  public void exitIsBlocked()
  {
    // Passes only if exit throws a SecurityException with exactly this message.
    System.exit(0);
  }


  @AfterClass
  public void managerIsRestored()
  {
    assertNull(System.getSecurityManager());
  }
}
