import io.gatling.core.Predef._

/** Feeds one row of rows.csv to each of two users, which sets the property the row names. */
class Sim extends Simulation
{
  System.setProperty("name", configuration.core.outputDirectoryBaseName.get)
  setUp(scenario("feed").feed(csv("rows.csv")).exec { s =>
    System.setProperty(s("key").as[String], "fed")
    s
  }.inject(atOnceUsers(2)))
}

/** Feeds nothing, so it can run beside Sim in the same JVM. */
class Named extends Simulation
{
  System.setProperty("name", configuration.core.outputDirectoryBaseName.get)
  setUp(scenario("none").pause(0).inject(atOnceUsers(1)))
}
