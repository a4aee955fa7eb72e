package com.landetia.wx.localization.client;

import com.google.gwt.core.client.Callback;
import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.ScriptInjector;
import com.google.gwt.junit.client.GWTTestCase;
import com.landetia.wx.localization.client.service.LocalizationLoader;

/**
 * Runs in the one test module, whose browser is in Asia/Kolkata (+5:30, see pom.xml).
 */
public abstract class LocalizationTestCase extends GWTTestCase {

    /**
     * Static, so the bundles load once and later tests in the run skip loading.
     */
    private static boolean loaded;

    @Override
    public String getModuleName() {
        return "com.landetia.wx.localization.LocalizationTest";
    }

    @Override
    protected void gwtSetUp() {
        // Drops the held ClientLocalization before each test, so no test sees another test's
        // formats.
        ClientLocalization.instance = null;
    }

    /**
     * Includes the module's string bundle script, as the host page does, then runs the test.
     */
    protected void withScript(final Runnable test) {
        // The test fails unless finishTest is called within 30 seconds.
        delayTestFinish(30000);
        ScriptInjector.fromUrl(GWT.getModuleBaseURL() + "stringbundles.js")
                .setWindow(ScriptInjector.TOP_WINDOW).setCallback(new Callback<Void, Exception>() {
                    @Override
                    public void onSuccess(final Void result) {
                        test.run();
                    }

                    @Override
                    public void onFailure(final Exception reason) {
                        fail(reason.toString());
                    }
                }).inject();
    }

    /**
     * Runs the test as an application runs after its string bundles have loaded, then finishes it.
     */
    protected void afterLoading(final Runnable test) {
        // Runs synchronously; no delayTestFinish was called, so the test finishes when it returns.
        if (loaded) {
            test.run();
            return;
        }
        withScript(() -> new LocalizationLoader(() -> {
            loaded = true;
            test.run();
            // Only the first, asynchronous run has to end the test itself.
            finishTest();
        }).loadStringBundles("en"));
    }
}
