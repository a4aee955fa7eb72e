/*
 * Demo entry point that registers the user's session data, loads the string bundles for the page's
 * locale, and then writes one label per localized sample into the host page. onModuleLoad only
 * starts the load. show() is passed to the loader as its callback, so every lookup that reads
 * bundles runs after loading. show() installs its data value localizer before the first formatter
 * lookup.
 */
package com.landetia.wx.localization.example.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.common.client.util.WxRegistry;
import com.landetia.wx.localization.client.ClientDataValueLocalizer;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.client.ClientLocalizationResources;
import com.landetia.wx.localization.client.observation.SourceLocalization;
import com.landetia.wx.localization.client.service.LocalizationLoader;
import com.landetia.wx.localization.shared.dto.CompassDataValueFormat;
import com.landetia.wx.localization.shared.dto.DataValueFormat;
import com.landetia.wx.localization.shared.dto.GenericUnit;
import com.landetia.wx.localization.shared.dto.UnitDataValueFormat;
import com.landetia.wx.localization.shared.messages.SimpleTranslatable;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the application's part: the signed-in user's zone, the string bundles of the locale in the
 * page's "locale" parameter (default "en"), the data value formats and the source names.
 */
public class Example implements EntryPoint {

    /**
     * Used both for SessionUserData and in the label of the time line, so the two always agree.
     */
    private static final String USER_TIME_ZONE = "Europe/Helsinki";

    @Override
    public void onModuleLoad() {
        // Registered before loading starts, so it is already in WxRegistry by the time show()
        // runs.
        WxRegistry.get().register(SessionUserData.class, new SessionUserData(USER_TIME_ZONE));
        final String locale = Window.Location.getParameter("locale");
        new LocalizationLoader(this::show).loadStringBundles(locale != null ? locale : "en", false);
    }

    private void show() {
        final Map<String, String> report = new HashMap<>();
        report.put("wind", "N");
        report.put("speed", "12");
        // The map fills the message's ${wind} and ${speed} placeholders; "Storm warning" is used
        // when no translation of report.storm.today is found.
        show("Message: " + ClientLocalization.get().getMessageTranslator().translate(
                SimpleTranslatable.of("report", "storm", "today", report, "Storm warning")));
        show("Time in " + USER_TIME_ZONE + ": " + ClientLocalization.getTimeFormatter()
                .formatDateTime(JxDateTimeBuilder.fromDate(new Date())));

        final Map<String, DataValueFormat> formats = new HashMap<>();
        formats.put("temperature", new UnitDataValueFormat(new GenericUnit("celsius", 1, 0), 1));
        formats.put("windDirection", new CompassDataValueFormat(
                new String[] { "N", "NE", "E", "SE", "S", "SW", "W", "NW" }, true));
        // false keeps a decimal point, as the test's numberCommaSeparator flag shows; the map's
        // keys are the type names requested below.
        ClientLocalization.setDataValueLocalizer(new ClientDataValueLocalizer(formats, false,
                ClientLocalizationResources.UNIT_STRINGS));
        // Celsius with multiplier 1 and offset 0 leaves 21.46 unchanged, and one decimal shows it
        // as 21.5, followed by the unit label in the detail form.
        show("Temperature: " + ClientLocalization.getDataValueFormatter("temperature").formatDetail(21.46));
        // NaN counts as a missing value, so the detail form gives the missing text rather than a
        // number.
        show("Temperature, missing: " + ClientLocalization.getDataValueFormatter("temperature").formatDetail(Double.NaN));
        // Eight sectors of 45°: 225 / 45 = 5 picks "SW", and degrees on gives "SW 225°".
        show("Wind direction: " + ClientLocalization.getDataValueFormatter("windDirection").format(225));

        SourceLocalization.get().update(Collections.singletonMap("HEL01", "Helsinki-Vantaa"));
        // Reads the name that the update call above supplied for HEL01.
        show("Source HEL01: " + SourceLocalization.get().getLocalizedName("HEL01"));
    }

    private static void show(final String line) {
        // Needs an element with id "lines" in the host page.
        RootPanel.get("lines").add(new Label(line));
    }
}
