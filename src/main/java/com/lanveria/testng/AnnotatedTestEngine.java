package com.lanveria.testng;

import com.lanveria.Tote;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for TestNG tests that run with test data.
 */
public abstract class AnnotatedTestEngine
{

  protected static final Logger LOG = LoggerFactory.getLogger(AnnotatedTestEngine.class);
  protected Tote data;
  protected TestInformation testInfo;


  public AnnotatedTestEngine()
  {
    this(new Tote(), null);
  }


  public AnnotatedTestEngine(final Tote data, final TestInformation testInfo)
  {
    this.data = data;
    this.testInfo = testInfo;
  }


  /**
   * @return the string the data holds under key, else fallback
   */
  protected String s(final String key, final String fallback)
  {
    return data.getProperty(key, fallback);
  }
}
