/*
 * Checks the client's string bundles and message translation against the "en" test bundles. Most
 * tests run inside afterLoading, and testLoadStringBundles drives LocalizationLoader itself.
 * Bundles land in a page-wide StringBundles object that StringsDictionary reads by bundle name,
 * and ClientLocalization's message translator resolves translatables against that shared state.
 */
package com.landetia.wx.localization.client;

import com.google.gwt.core.client.GWT;
import com.landetia.wx.localization.client.messages.CustomTranslationMessages;
import com.landetia.wx.localization.client.observation.SourceLocalization;
import com.landetia.wx.localization.client.service.LocalizationLoader;
import com.landetia.wx.localization.client.stringbundle.StringsDictionary;
import com.landetia.wx.localization.shared.datavalue.UnitStrings;
import com.landetia.wx.localization.shared.messages.SimpleTranslatable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StringsTest extends LocalizationTestCase {

    private static String admin(final String key) {
        return new StringsDictionary("StringBundles", "AdminMessages").get(key);
    }

    private static String units(final String key) {
        return new StringsDictionary("StringBundles", "UnitStrings").get(key);
    }

    /**
     * Removing the page-wide object makes each bundle load start empty, so admin strings left by
     * an earlier test cannot satisfy the null check on the admin bundle.
     */
    private static native void clearStringBundles() /*-{
        delete $wnd.StringBundles;
    }-*/;

    public void testLoadStringBundles() {
        withScript(() -> {
            clearStringBundles();
            // Three loads are chained through their completion handlers, each checking what the
            // one before left. "xx" fails and leaves nothing. "en" with false brings unit strings
            // but no admin strings. The one-argument "en" call then brings the admin strings as
            // well.
            new LocalizationLoader(() -> {
                // An unknown locale fails; the handler is told all the same.
                assertNull(units("missing"));
                new LocalizationLoader(() -> {
                    assertEquals("°F", units("fahrenheit"));
                    assertNull(admin("user.add"));
                    new LocalizationLoader(() -> {
                        assertEquals("Add user", admin("user.add"));
                        finishTest();
                    }).loadStringBundles("en");
                }).loadStringBundles("en", false);
            }).loadStringBundles("xx");
        });
    }

    public void testStringLookup() {
        afterLoading(() -> {
            final UnitStrings unitStrings = GWT.create(UnitStrings.class);
            // missing() gives "-", while get() on an unknown key gives null rather than a
            // placeholder.
            assertEquals("-", unitStrings.missing());
            assertEquals("m/s", unitStrings.get("ms"));
            assertNull(unitStrings.get("furlong"));
            final CustomTranslationMessages custom = GWT.create(CustomTranslationMessages.class);
            assertEquals("Our station is offline", custom.get("station.status.offline"));
            assertNull(custom.get("alarm.low"));
        });
    }

    private static String translate(final String category, final String type, final String code,
            final Map<String, String> customData, final String defaultMessage) {
        return ClientLocalization.get().getMessageTranslator()
                .translate(SimpleTranslatable.of(category, type, code, customData, defaultMessage));
    }

    /**
     * Names and values alternate, so ("value", "30", "limit", "25") yields {value=30, limit=25}.
     * The count must be even, or the read at i + 1 runs past the end.
     */
    private static Map<String, String> data(final String... namesAndValues) {
        final Map<String, String> data = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            data.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return data;
    }

    public void testMessageTranslation() {
        afterLoading(() -> assertEquals("Temperature 30 is above 25", translate("alarm", "high",
                "temperature", data("value", "30", "limit", "25"), "Alarm")));
    }

    public void testTranslationOrder() {
        afterLoading(() -> {
            // The custom translator answers the "custom" category before any bundle is consulted.
            // The next lines show the search falling from the most specific key to broader ones.
            assertEquals("Custom code", translate("custom", "any", "code", null, "Default"));
            assertEquals("Our station is offline", translate("station", "status", "offline", null, ""));
            assertEquals("Temperature alarm", translate("alarm", "low", "temperature", null, ""));
            assertEquals("High alarm", translate("alarm", "high", "none", null, ""));
            // A placeholder with no value moves the search on to the next key.
            assertEquals("Temperature alarm",
                    translate("alarm", "high", "temperature", data("value", "30"), ""));
        });
    }

    public void testLookups() {
        afterLoading(() -> {
            assertEquals("Storm warning. Wind from the north at 12 m/s", translate("report", "storm",
                    "today", data("wind", "N", "speed", "12"), ""));
            // The expected text shows the nested lookups expanded four levels deep, with the fifth
            // left as written.
            assertEquals("1(2(3(4(@lookup(level,five,x)))))",
                    translate("level", "one", "x", Collections.emptyMap(), ""));
        });
    }

    public void testDefaultMessage() {
        afterLoading(() -> {
            // With no bundle entry, the default message is used and its ${day} placeholder is
            // filled from the data. With null data, the placeholder stays as written.
            assertEquals("No report for today",
                    translate("report", "unknown", "today", data("day", "today"), "No report for ${day}"));
            assertEquals("No report for ${day}",
                    translate("report", "unknown", "today", null, "No report for ${day}"));
        });
    }

    public void testSourceNames() {
        SourceLocalization.get().update(Collections.singletonMap("HEL01", "Helsinki-Vantaa"));
        assertEquals("Helsinki-Vantaa", SourceLocalization.get().getLocalizedName("HEL01"));
        // An id with no localized name comes back unchanged.
        assertEquals("TKU02", SourceLocalization.get().getLocalizedName("TKU02"));
    }
}
