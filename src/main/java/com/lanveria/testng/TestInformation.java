package com.lanveria.testng;

/**
 * What is known of a test, handed to an engine beside its data.
 */
public class TestInformation
{
}
