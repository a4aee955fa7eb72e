package com.landetia.wx.localization.shared.time;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxPeriod;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;

/**
 * Formats instants and reads their calendar fields in the user's zone.
 */
public interface TimeFormatter {

    String formatTime(JxDateTime time);

    String formatDate(JxDateTime time);

    String formatDateTime(JxDateTime time);

    String formatWeekday(JxDateTime time);

    String formatCustom(String format, JxDateTime time);

    String formatIso8601UtcTimestamp(JxDateTime time);

    /**
     * @return The local year, month, day, hour, minute, second and millisecond of the instant
     */
    JxPeriod getLocalPeriod(JxDateTime time);

    int getLocalYear(JxDateTime time);

    int getLocalMonth(JxDateTime time);

    int getLocalDay(JxDateTime time);

    int getLocalHour(JxDateTime time);

    int getLocalMinute(JxDateTime time);

    JxDateTime getLocalMidnight(JxDateTime time);

    /**
     * Takes the fields in the user's zone, the same fields the getLocal readers give back.
     */
    JxDateTime getJxDateTime(int localYear, int localMonth, int localDay, int localHour,
            int localMinute);

    int getTimeLength();

    int getDateLength();

    int getDateTimeLength();

    String getDateFormat();

    String getTimeFormat();

    /**
     * LOCAL, UTC or CUSTOM; CUSTOM comes only from a GWT time zone, never from an id.
     */
    KnownTimeZone getTimeZone();
}
