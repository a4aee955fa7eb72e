/*
 * Immutable holder of three GWT-style patterns, one each for dates, times and date-times.
 */
package com.landetia.wx.localization.shared.dto;

/**
 * The user's date, time and date-time patterns.
 */
public class TimeFormatterData {

    /**
     * Used when no user patterns are given: two-digit day and month, four-digit year, and HH for
     * hours 0–23; the date-time pattern is the date pattern, a space, then the time pattern.
     */
    public static final TimeFormatterData DEFAULT = new TimeFormatterData("dd.MM.yyyy", "HH:mm",
            "dd.MM.yyyy HH:mm");

    private final String dateFormat;
    private final String timeFormat;
    private final String dateTimeFormat;

    public TimeFormatterData(final String dateFormat, final String timeFormat,
            final String dateTimeFormat) {
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
        this.dateTimeFormat = dateTimeFormat;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getDateTimeFormat() {
        return dateTimeFormat;
    }
}
