package com.landetia.wx.localization.client.time;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.wx.localization.shared.time.TimeFormatter;

import java.util.Date;

public interface ClientTimeFormatter extends TimeFormatter {

    /**
     * Formats a date that is near the current day.
     */
    String formatNearbyDate(JxDateTime time);

    /**
     * Formats the time with the trailing time zone part of the user pattern removed.
     */
    String formatTimeWithoutTimeZone(JxDateTime time);

    /**
     * Creates a date/time at Midnight with values taken from the browsers representation
     * of Midnight of that day.
     */
    JxDateTime convertBrowserDayToLocalMidnight(Date time);

    /**
     * Creates a java.util.Date at Midday with values taken from the system or local TimeZone for that day .
     * This will be a different day from the passed in JxDateTime if it is near midnight in another TimeZone.
     */
    Date convertLocalTimeToBrowserMidDay(JxDateTime time);

}
