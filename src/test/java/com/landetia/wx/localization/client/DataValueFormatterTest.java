package com.landetia.wx.localization.client;

import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.localization.shared.dto.CompassDataValueFormat;
import com.landetia.wx.localization.shared.dto.DataValueFormat;
import com.landetia.wx.localization.shared.dto.GenericUnit;
import com.landetia.wx.localization.shared.dto.StateDataValueFormat;
import com.landetia.wx.localization.shared.dto.UnitDataValueFormat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DataValueFormatterTest extends LocalizationTestCase {

    /** Standard values are in °C. */
    private static final GenericUnit FAHRENHEIT = new GenericUnit("fahrenheit", 1.8, 32);

    /**
     * true switches the decimal separator to a comma, as the checks after setFormats(true) show.
     */
    private static void setFormats(final boolean numberCommaSeparator) {
        final Map<String, DataValueFormat> formats = new HashMap<>();
        formats.put("temperature", new UnitDataValueFormat(FAHRENHEIT, 1));
        formats.put("temperatureWhole", new UnitDataValueFormat(FAHRENHEIT, 0));
        formats.put("temperatureAtMostTwo", new UnitDataValueFormat(FAHRENHEIT, -2));
        formats.put("sensor", new StateDataValueFormat(Collections.singletonMap(1, "OK"),
                Collections.singletonMap(1, "Sensor working")));
        formats.put("windDirection", new CompassDataValueFormat(
                new String[] { "N", "NE", "E", "SE", "S", "SW", "W", "NW" }, true));
        formats.put("windSector", new CompassDataValueFormat(new String[] { "N", "E", "S", "W" }, false));
        // A plain DataValueFormat asks for the generic form.
        formats.put("count", new DataValueFormat());
        ClientLocalization.setDataValueLocalizer(new ClientDataValueLocalizer(formats,
                numberCommaSeparator, ClientLocalizationResources.UNIT_STRINGS));
    }

    private static String format(final String typeName, final double value) {
        return ClientLocalization.getDataValueFormatter(typeName).format(value);
    }

    private static String formatDetail(final String typeName, final double value) {
        return ClientLocalization.getDataValueFormatter(typeName).formatDetail(value);
    }

    public void testDataValueFormatting() {
        afterLoading(() -> {
            setFormats(false);
            // 20 * 1.8 + 32 = 68, shown with one decimal.
            assertEquals("68.0", format("temperature", 20));
            assertEquals("68.0 °F", formatDetail("temperature", 20));
            // NaN gives the missing text "-" in the detail form.
            assertEquals("-", formatDetail("temperature", Double.NaN));
            assertEquals("OK", format("sensor", 1));
            assertEquals("Sensor working", formatDetail("sensor", 1));
            assertEquals("NE 45°", format("windDirection", 45));
            assertEquals("12.5", format("count", 12.5));
            // A type with no registered format still formats, in the generic form.
            assertEquals("12.5", format("noFormat", 12.5));
            final DataValueFormatter formatter = ClientLocalization.getDataValueFormatter("temperature");
            // Repeated lookups of one type name return the same formatter instance.
            assertSame(formatter, ClientLocalization.getDataValueFormatter("temperature"));
        });
    }

    public void testUnitRules() {
        afterLoading(() -> {
            setFormats(false);
            // 20.4 * 1.8 + 32 = 68.72, rounded to no decimals.
            assertEquals("69", format("temperatureWhole", 20.4));
            // 20.123 gives 68.2214; -2 keeps at most two decimals.
            assertEquals("68.22", format("temperatureAtMostTwo", 20.123));
            // 68 exactly: "at most" drops trailing zeros.
            assertEquals("68", format("temperatureAtMostTwo", 20));
            // -40 is the same in both scales.
            assertEquals("-40.0", format("temperature", -40));
            setFormats(true);
            assertEquals("68,0", format("temperature", 20));
            assertEquals("68,22 °F", formatDetail("temperatureAtMostTwo", 20.123));
        });
    }

    public void testStateAndCompassRules() {
        afterLoading(() -> {
            setFormats(false);
            assertEquals("7", format("sensor", 7));
            assertEquals("7", formatDetail("sensor", 7));
            // The state formatter also gives "-" for a missing value.
            assertEquals("-", formatDetail("sensor", Double.NaN));
            // 350 / 45 ≈ 7.78 rounds to 8, and 8 % 8 = 0 gives "N".
            assertEquals("N 350°", format("windDirection", 350));
            // (-90 % 360 + 360) % 360 = 270, and 270 / 45 = 6 gives "W".
            assertEquals("W 270°", format("windDirection", -90));
            // Four sectors of 90°: 44 / 90 ≈ 0.49 rounds to 0.
            assertEquals("N", format("windSector", 44));
            // 46 / 90 ≈ 0.51 rounds to 1.
            assertEquals("E", format("windSector", 46));
            // 316 / 90 ≈ 3.51 rounds to 4, which wraps to 0.
            assertEquals("N", format("windSector", 316));
        });
    }
}
