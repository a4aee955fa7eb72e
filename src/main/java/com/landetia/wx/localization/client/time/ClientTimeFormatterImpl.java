/*
 * Formats JxDateTime instants and splits them into calendar fields in a user-chosen time zone,
 * using GWT DateTimeFormat patterns from TimeFormatterData. The constructor picks one of three
 * handlers. UTC uses a zero-offset GWT zone and JsDate UTC getters. LOCAL is chosen when the
 * requested zone is null or LOCAL, or when the browser zone found by the jstz script matches it;
 * it relies on the browser's own Date fields and a null GWT zone. CUSTOM uses the supplied GWT
 * zone and shifts Date values by the gap between the browser offset and the target offset. The
 * getLocal* methods and getJxDateTime convert in opposite directions using that same gap.
 */
package com.landetia.wx.localization.client.time;

import com.google.gwt.core.client.JsDate;
import com.google.gwt.core.client.ScriptInjector;
import com.google.gwt.core.shared.GWT;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.i18n.client.TimeZone;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.core.time.JxPeriod;
import com.landetia.jx.core.time.JxPeriodBuilder;
import com.landetia.wx.common.shared.JxDateTimeExtra;
import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.localization.client.ClientLocalizationResources;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;
import com.landetia.wx.localization.shared.dto.TimeFormatterData;

import java.util.Date;
import java.util.logging.Logger;

public class ClientTimeFormatterImpl implements ClientTimeFormatter {

    /**
     * Zero-offset zone, used by the UTC handler and always by formatIso8601UtcTimestamp.
     */
    private static final TimeZone UTC = TimeZone.createTimeZone(0);
    /**
     * Fixed sample instant, formatted once to measure the widths returned by getTimeLength,
     * getDateLength and getDateTimeLength.
     */
    private static final JxDateTime PROTO_DT = JxDateTimeBuilder.fromMillis(1357041600000l);
    private static final Logger logger = Logger.getLogger(ClientTimeFormatterImpl.class.getName());

    private final DateTimeFormat userDateFormat;
    private final DateTimeFormat userTimeFormat;
    private final DateTimeFormat userTimeFormatWithoutZ;
    private final DateTimeFormat userDateTimeFormat;
    private final DateTimeFormat iso8601DateFormatter;
    private final DateTimeFormat weekDayFormatter;

    private final KnownTimeZone timeZone;

    private enum Handler {
        LOCAL, UTC, CUSTOM
    }

    /**
     * Null under LOCAL, so DateTimeFormat.format falls back to the offset of the Date itself,
     * which is the browser's zone.
     */
    private final TimeZone gwtTimeZone;
    private final boolean userTimeFormatHasZ;
    private final boolean userDateTimeFormatHasZ;
    private final Handler handler;

    /**
     * A value of -1 means not yet measured; each length getter fills its field on the first call.
     */
    private int timeLength = -1;
    private int dateLength = -1;
    private int dateTimeLength = -1;

    public ClientTimeFormatterImpl(TimeFormatterData formatterData, KnownTimeZone timeZone,
            TimeZone gwtTimeZone) {
        this.timeZone = timeZone;

        if (timeZone == KnownTimeZone.UTC) {
            logger.info("Using UTC timezone.");
            this.handler = Handler.UTC;
            this.gwtTimeZone = UTC;
        } else if (!GWT.isScript()) {
            assert gwtTimeZone != null;
            logger.info("(Dev Mode) Using GWT timezone.");
            this.handler = Handler.CUSTOM;
            this.gwtTimeZone = gwtTimeZone;
            assert timeZone == KnownTimeZone.CUSTOM
                    || timeZone.getAliasIds().contains(this.gwtTimeZone.getID());
        } else {
            // A null or LOCAL zone skips detection and uses the browser zone directly.
            if (timeZone != null && timeZone != KnownTimeZone.LOCAL) {
                // See if the requested timeZone matches the "real" local timezone.
                injectJstz();
                KnownTimeZone localTz = KnownTimeZone.getById(determineLocalTimeZoneId());
                // If the browser already runs in the requested zone, plain browser Date fields
                // give the right wall time and no GWT zone is needed.
                if (localTz.equals(timeZone)) {
                    logger.info("Using Local timezone.");
                    this.handler = Handler.LOCAL;
                    this.gwtTimeZone = null;
                } else {
                    assert gwtTimeZone != null;
                    logger.info("Using GWT timezone.");
                    this.handler = Handler.CUSTOM;
                    this.gwtTimeZone = gwtTimeZone;
                    // The alias check is skipped for CUSTOM zones; other known zones must list the
                    // GWT zone id among their aliases.
                    if (!KnownTimeZone.CUSTOM.equals(timeZone)) {
                        logger.info("timeZone aliases: " + timeZone.getAliasIds()
                                + " gwtTimeZone id: " + gwtTimeZone.getID());
                        assert timeZone.getAliasIds().contains(this.gwtTimeZone.getID());
                    }
                }
            } else {
                logger.info("Using Local timezone.");
                this.handler = Handler.LOCAL;
                this.gwtTimeZone = null;
            }
        }

        userDateFormat = DateTimeFormat.getFormat(formatterData.getDateFormat());
        userTimeFormat = DateTimeFormat.getFormat(formatterData.getTimeFormat());
        // Drops a trailing zone field: a run of Z letters at the end, optionally preceded by
        // spaces and a quoted 'UTC'. For example, "HH:mm 'UTC'Z" becomes "HH:mm".
        userTimeFormatWithoutZ = DateTimeFormat.getFormat(formatterData.getTimeFormat()
                .replaceFirst(" *('UTC')? *Z+$", ""));
        // Only output from a pattern ending in Z is passed through removeTimeZoneZeros.
        userTimeFormatHasZ = formatterData.getTimeFormat().endsWith("Z");
        userDateTimeFormat = DateTimeFormat.getFormat(formatterData.getDateTimeFormat());
        userDateTimeFormatHasZ = formatterData.getDateTimeFormat().endsWith("Z");

        this.iso8601DateFormatter = DateTimeFormat.getFormat("yyyy-MM-dd HH:mm:ssZ");
        this.weekDayFormatter = DateTimeFormat.getFormat("EEE");
    }

    /**
     * Static and synchronized so the check and the injection happen together; the script goes into
     * the top window, which is also where isJstzAvailable looks for it.
     */
    public static synchronized void injectJstz() {
        if (!isJstzAvailable()) {
            logger.info("Injecting JSTZ script");
            ScriptInjector.fromString(ClientLocalizationResources.INSTANCE.jstzMinJs().getText())
                    .setWindow(ScriptInjector.TOP_WINDOW).inject();
        }
    }

    public static native boolean isJstzAvailable() /*-{
    return !!(window.top.jstz);
    }-*/;

    /**
     * Needs jstz loaded in the top window, so injectJstz must run first, as the constructor does.
     */
    public native static String determineLocalTimeZoneId() /*-{
    return window.top.jstz.determine().name();
    }-*/;

    @Override
    public String formatTime(JxDateTime time) {
        // An undefined time formats as an empty string here and in every other format method
        // except formatIso8601UtcTimestamp.
        if (!JxDateTimeExtra.isDefined(time)) {
            return "";
        }
        String s = userTimeFormat.format(time.toDate(), gwtTimeZone);
        if (userTimeFormatHasZ) {
            return SharedUtil.removeTimeZoneZeros(s);
        }
        return s;
    }

    @Override
    public String formatTimeWithoutTimeZone(JxDateTime time) {
        if (!JxDateTimeExtra.isDefined(time)) {
            return "";
        }
        return userTimeFormatWithoutZ.format(time.toDate(), gwtTimeZone);
    }

    @Override
    public String formatDate(JxDateTime time) {
        if (!JxDateTimeExtra.isDefined(time)) {
            return "";
        }
        return userDateFormat.format(time.toDate(), gwtTimeZone);
    }

    @Override
    public String formatDateTime(JxDateTime time) {
        if (!JxDateTimeExtra.isDefined(time)) {
            return "";
        }
        String s = userDateTimeFormat.format(time.toDate(), gwtTimeZone);
        if (userDateTimeFormatHasZ) {
            return SharedUtil.removeTimeZoneZeros(s);
        }
        return s;
    }

    @Override
    public String formatNearbyDate(JxDateTime time) {
        return formatDate(time);
    }

    @Override
    public String formatWeekday(JxDateTime time) {
        if (!JxDateTimeExtra.isDefined(time)) {
            return "";
        }
        return weekDayFormatter.format(time.toDate(), gwtTimeZone);
    }

    @Override
    public String formatCustom(String format, JxDateTime time) {
        if (!JxDateTimeExtra.isDefined(time)) {
            return "";
        }
        return DateTimeFormat.getFormat(format).format(time.toDate(), gwtTimeZone);
    }

    @Override
    public JxPeriod getLocalPeriod(JxDateTime time) {
        // Under UTC the fields come from JsDate UTC getters; otherwise they come from the browser
        // fields of a Date shifted by getLocalJavaDate. Adding 1 turns zero-based months into 1 to
        // 12, and adding 1900 turns Date years into calendar years.
        if (handler == Handler.UTC) {
            JsDate d = JsDate.create(time.getMillis());
            return JxPeriodBuilder.fromParts(d.getUTCFullYear(), d.getUTCMonth() + 1,
                    d.getUTCDate(), d.getUTCHours(), d.getUTCMinutes(), d.getUTCSeconds(),
                    d.getUTCMilliseconds());
        }
        Date d = getLocalJavaDate(time);
        return JxPeriodBuilder.fromParts(d.getYear() + 1900, d.getMonth() + 1, d.getDate(),
                d.getHours(), d.getMinutes(), d.getSeconds(), (int) (d.getTime() % 1000));
    }

    private Date getLocalJavaDate(JxDateTime dt) {
        assert handler != Handler.UTC;
        if (handler == Handler.LOCAL) {
            return dt.toDate();
        }
        Date date = dt.toDate();
        // Both offsets are minutes behind UTC with the same sign convention. With the browser at
        // UTC-5 (300) and the target at UTC+1 (-60), diff=(300+60)*60000=21600000 ms, six hours.
        // 12:00 UTC then reads in the browser as 13:00, the target's wall time.
        int diff = (date.getTimezoneOffset() - gwtTimeZone.getOffset(date)) * 60000;
        return new Date(date.getTime() + diff);
    }

    @Override
    public int getLocalYear(JxDateTime time) {
        return handler != Handler.UTC ? getLocalJavaDate(time).getYear() + 1900 : JsDate.create(
                time.getMillis()).getUTCFullYear();
    }

    @Override
    public int getLocalMonth(JxDateTime time) {
        return handler != Handler.UTC ? getLocalJavaDate(time).getMonth() + 1 : JsDate.create(
                time.getMillis()).getUTCMonth() + 1;
    }

    @Override
    public int getLocalDay(JxDateTime time) {
        return handler != Handler.UTC ? getLocalJavaDate(time).getDate() : JsDate.create(
                time.getMillis()).getUTCDate();
    }

    @Override
    public int getLocalHour(JxDateTime time) {
        return handler != Handler.UTC ? getLocalJavaDate(time).getHours() : JsDate.create(
                time.getMillis()).getUTCHours();
    }

    @Override
    public int getLocalMinute(JxDateTime time) {
        return handler != Handler.UTC ? getLocalJavaDate(time).getMinutes() : JsDate.create(
                time.getMillis()).getUTCMinutes();
    }

    @Override
    public JxDateTime getLocalMidnight(JxDateTime time) {
        JxPeriod p = getLocalPeriod(time);
        JxDateTime result = getJxDateTime(p.getYears(), p.getMonths(), p.getDays(), 0, 0);
        // Checks that the result starts a day: one millisecond earlier must format as a different
        // date.
        assert !formatDate(result).equals(formatDate(result.minusMillis(1)));
        return result;
    }

    @Override
    public JxDateTime getJxDateTime(int localYear, int localMonth, int localDay, int localHour,
            int localMinute) {
        if (handler == Handler.UTC) {
            return JxDateTimeBuilder.fromMillis((long) JsDate.UTC(localYear, localMonth - 1,
                    localDay, localHour, localMinute, 0, 0));
        }

        // Interpreted in the browser's zone; the CUSTOM branch below then moves it by the offset
        // gap.
        Date date = new Date(localYear - 1900, localMonth - 1, localDay, localHour, localMinute);
        if (handler == Handler.LOCAL) {
            return JxDateTimeBuilder.fromDate(date);
        }

        int diff = (date.getTimezoneOffset() - gwtTimeZone.getOffset(date)) * 60000;
        // Subtracting the gap reverses getLocalJavaDate. With the offsets above, browser 13:00
        // becomes 07:00 browser time, which is 12:00 UTC, or 13:00 at UTC+1.
        return JxDateTimeBuilder.fromMillis(date.getTime() - diff);
    }

    @Override
    public String formatIso8601UtcTimestamp(JxDateTime time) {
        return iso8601DateFormatter.format(new Date(time.getMillis()), UTC);
    }

    @Override
    public int getTimeLength() {
        if (timeLength < 0) {
            // Every later call returns this cached width, whatever instant the caller later
            // formats.
            timeLength = formatTime(PROTO_DT).length();
        }
        return timeLength;
    }

    @Override
    public int getDateLength() {
        if (dateLength < 0) {
            dateLength = formatDate(PROTO_DT).length();
        }
        return dateLength;
    }

    @Override
    public int getDateTimeLength() {
        if (dateTimeLength < 0) {
            dateTimeLength = formatDateTime(PROTO_DT).length();
        }
        return dateTimeLength;
    }

    @Override
    public JxDateTime convertBrowserDayToLocalMidnight(Date time) {
        // Takes the browser's calendar day from the Date and builds midnight of that day in the
        // configured zone.
        return getJxDateTime(time.getYear() + 1900, time.getMonth() + 1, time.getDate(), 0, 0);
    }

    @Override
    public Date convertLocalTimeToBrowserMidDay(JxDateTime time) {
        JxPeriod p = getLocalPeriod(time);
        // The configured zone's day fields are placed at browser noon, so reading the date back in
        // the browser gives that same day even though the instant may fall on another day
        // elsewhere.
        return new Date(p.getYears() - 1900, p.getMonths() - 1, p.getDays(), 12, 0, 0);
    }

    @Override
    public String getDateFormat() {
        // Returns the pattern as parsed from TimeFormatterData, not the stripped variant used by
        // formatTimeWithoutTimeZone.
        return userDateFormat.getPattern();
    }

    @Override
    public String getTimeFormat() {
        return userTimeFormat.getPattern();
    }

    @Override
    public KnownTimeZone getTimeZone() {
        return timeZone;
    }
}
