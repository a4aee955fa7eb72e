/*
 * Checks ClientTimeFormatter against fixed instants in a browser whose own zone is +5:30.
 * userFormatter registers a session user's time zone and rebuilds ClientLocalization's formatter
 * from it, so each zone check depends on that reset. Other tests build ClientTimeFormatterImpl
 * directly with a format set, a KnownTimeZone and an optional GWT TimeZone. They also check the
 * calendar fields, local midnights and zone names it derives.
 */
package com.landetia.wx.localization.client;

import com.google.gwt.i18n.client.TimeZone;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.common.client.util.WxRegistry;
import com.landetia.wx.localization.client.time.ClientTimeFormatter;
import com.landetia.wx.localization.client.time.ClientTimeFormatterImpl;
import com.landetia.wx.localization.client.time.TimeZoneFactory;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;
import com.landetia.wx.localization.shared.dto.LocalizerData;
import com.landetia.wx.localization.shared.dto.TimeFormatterData;

import java.util.Date;

public class TimeFormatterTest extends LocalizationTestCase {

    /** 2013-01-01 12:00 UTC, a Tuesday. */
    private static final JxDateTime NOON = JxDateTimeBuilder.fromMillis(1357041600000L);
    /** 2013-01-01 23:30 UTC: already 2 January at +2 and in the browser's +5:30. */
    private static final JxDateTime LATE = JxDateTimeBuilder.fromMillis(1357083000000L);

    /**
     * Clearing ClientLocalization.instance drops the formatter built for the previous zone, so
     * getTimeFormatter reads the SessionUserData just registered.
     */
    private static ClientTimeFormatter userFormatter(final String zone) {
        WxRegistry.get().register(SessionUserData.class, new SessionUserData(zone));
        ClientLocalization.instance = null;
        return ClientLocalization.getTimeFormatter();
    }

    public void testUserTimeFormatter() {
        afterLoading(() -> {
            final ClientTimeFormatter formatter = userFormatter("+2");
            assertEquals("14:00", formatter.formatTime(NOON));
            assertEquals("01.01.2013", formatter.formatDate(NOON));
            assertEquals("01.01.2013", formatter.formatNearbyDate(NOON));
            assertEquals("01.01.2013 14:00", formatter.formatDateTime(NOON));
            assertEquals("Tue", formatter.formatWeekday(NOON));
            assertEquals("2013-01-01 14", formatter.formatCustom("yyyy-MM-dd HH", NOON));
            assertEquals("2013-01-01 12:00:00+0000", formatter.formatIso8601UtcTimestamp(NOON));
            assertEquals(5, formatter.getTimeLength());
            assertEquals(10, formatter.getDateLength());
            assertEquals(16, formatter.getDateTimeLength());
            assertEquals("dd.MM.yyyy", formatter.getDateFormat());
            assertEquals("HH:mm", formatter.getTimeFormat());
            // A null instant formats as an empty string rather than throwing.
            assertEquals("", formatter.formatTime(null));
        });
    }

    public void testUserZones() {
        afterLoading(() -> {
            // Null, "LOCAL" and "local" all fall back to the browser's +5:30, so noon UTC shows as
            // 17:30. Asia/Tokyo at +9 gives 21:00, and "-3" gives 09:00.
            final String[][] zoneAndTime = { { null, "17:30" }, { "LOCAL", "17:30" },
                    { "local", "17:30" }, { "UTC", "12:00" }, { "+2", "14:00" }, { "-3", "09:00" },
                    { "Asia/Tokyo", "21:00" } };
            for (String[] expected : zoneAndTime) {
                assertEquals(expected[0], expected[1], userFormatter(expected[0]).formatTime(NOON));
                // Only the three browser-zone cases leave getUserTimeZone null. Every explicit
                // zone sets it.
                assertEquals(expected[0], expected[1].equals("17:30"),
                        ClientLocalization.getUserTimeZone() == null);
            }
        });
    }

    public void testLocalCalendarFields() {
        afterLoading(() -> {
            // 23:30 UTC is 01:30 on 2 January at +2, and 05:00 on 2 January in the browser.
            assertLocalFields(userFormatter("+2"), 2, 1, 30, 1357077600000L);
            // The browser's midnight of 2 January is 18:30 UTC on 1 January, which is LATE minus 5
            // hours, giving 1357065000000.
            assertLocalFields(userFormatter("LOCAL"), 2, 5, 0, 1357065000000L);
            // In UTC, LATE is still 1 January 23:30, so midnight is LATE minus 23.5 hours, giving
            // 1356998400000.
            assertLocalFields(new ClientTimeFormatterImpl(TimeFormatterData.DEFAULT,
                    KnownTimeZone.UTC, null), 1, 23, 30, 1356998400000L);
        });
    }

    /**
     * The midnight argument is the epoch millis of local midnight on the expected day. At +2 that
     * is 22:00 UTC on 1 January, 1.5 hours before LATE, giving 1357077600000.
     */
    private static void assertLocalFields(final ClientTimeFormatter formatter, final int day,
            final int hour, final int minute, final long midnight) {
        assertEquals(2013, formatter.getLocalPeriod(LATE).getYears());
        assertEquals(1, formatter.getLocalPeriod(LATE).getMonths());
        assertEquals(day, formatter.getLocalPeriod(LATE).getDays());
        assertEquals(2013, formatter.getLocalYear(LATE));
        assertEquals(1, formatter.getLocalMonth(LATE));
        assertEquals(day, formatter.getLocalDay(LATE));
        assertEquals(hour, formatter.getLocalHour(LATE));
        assertEquals(minute, formatter.getLocalMinute(LATE));
        // Building from the local fields must land exactly on LATE, so getJxDateTime and the field
        // getters are inverses in this zone.
        assertEquals(LATE.getMillis(),
                formatter.getJxDateTime(2013, 1, day, hour, minute).getMillis());
        assertEquals(midnight, formatter.getLocalMidnight(LATE).getMillis());
        // The browser date carries the local calendar day at 12:00 in the browser's zone.
        // Converting it back must give the same local midnight, whatever the zone offsets.
        final Date midDay = formatter.convertLocalTimeToBrowserMidDay(LATE);
        assertEquals(day, midDay.getDate());
        assertEquals(12, midDay.getHours());
        assertEquals(midnight, formatter.convertBrowserDayToLocalMidnight(midDay).getMillis());
    }

    public void testBrowserZoneDetection() {
        afterLoading(() -> {
            userFormatter("Asia/Tokyo");
            assertTrue(ClientTimeFormatterImpl.isJstzAvailable());
            // The browser's zone is detected by id, and that id maps to KnownTimeZone.LOCAL rather
            // than to a named zone.
            assertEquals("Asia/Kolkata", ClientTimeFormatterImpl.determineLocalTimeZoneId());
            assertEquals(KnownTimeZone.LOCAL, KnownTimeZone.getById("Asia/Kolkata"));
            assertEquals(KnownTimeZone.UTC, KnownTimeZone.getById("Etc/UTC"));
        });
    }

    public void testNamedZones() {
        assertEquals("Europe/Helsinki", TimeZoneFactory.get().getTimeZone("Europe/Helsinki").getID());
        // An unknown zone id yields null, not a fallback zone.
        assertNull(TimeZoneFactory.get().getTimeZone("Europe/Nowhere"));
    }

    public void testTimeZoneZeros() {
        afterLoading(() -> {
            final TimeFormatterData withZone = new TimeFormatterData("dd.MM.yyyy", "HH:mm Z",
                    "dd.MM.yyyy HH:mm Z");
            final ClientTimeFormatter plusTwo = new ClientTimeFormatterImpl(withZone,
                    KnownTimeZone.CUSTOM, TimeZone.createTimeZone(-120));
            assertEquals("14:00 +2", plusTwo.formatTime(NOON));
            assertEquals("01.01.2013 14:00 +2", plusTwo.formatDateTime(NOON));
            assertEquals("14:00", plusTwo.formatTimeWithoutTimeZone(NOON));
            assertEquals("08:30 -3:30", new ClientTimeFormatterImpl(withZone, KnownTimeZone.CUSTOM,
                    TimeZone.createTimeZone(210)).formatTime(NOON));
            // UTC still prints its zone as "+0" when the pattern has Z.
            assertEquals("12:00 +0", new ClientTimeFormatterImpl(withZone, KnownTimeZone.UTC, null)
                    .formatTime(NOON));
        });
    }

    public void testSharedHolders() {
        final LocalizerData data = new LocalizerData();
        // The setters store the given objects as they are, which assertSame checks by identity.
        ClientLocalization.setLocalizerData(data);
        assertSame(data, ClientLocalization.getLocalizerData());
        final ClientTimeFormatter formatter = new ClientTimeFormatterImpl(TimeFormatterData.DEFAULT,
                KnownTimeZone.UTC, null);
        ClientLocalization.setTimeFormatter(formatter);
        assertSame(formatter, ClientLocalization.getTimeFormatter());
    }
}
