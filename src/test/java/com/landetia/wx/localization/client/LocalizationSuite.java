package com.landetia.wx.localization.client;

import com.google.gwt.junit.tools.GWTTestSuite;

import junit.framework.Test;

/**
 * All tests, so that their one module compiles once with every test in it.
 */
public class LocalizationSuite extends GWTTestSuite {

    /**
     * Every test class has to be added here to run in the shared compile.
     */
    public static Test suite() {
        final GWTTestSuite suite = new GWTTestSuite("Client localization");
        suite.addTestSuite(TimeFormatterTest.class);
        suite.addTestSuite(DataValueFormatterTest.class);
        suite.addTestSuite(StringsTest.class);
        return suite;
    }
}
