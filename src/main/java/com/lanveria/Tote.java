package com.lanveria;

import java.util.Properties;

/**
 * The test data handed to an engine: strings by key.
 */
public class Tote extends Properties
{
}
