/*
 * Stand-in for the date library of the product's maker, which can't be had: a period of calendar
 * parts, of which the localization library reads the years, months and days. GWT-translatable.
 */
package com.landetia.jx.core.time;

public final class JxPeriod {

    private final int years;
    private final int months;
    private final int days;

    JxPeriod(final int years, final int months, final int days) {
        this.years = years;
        this.months = months;
        this.days = days;
    }

    public int getYears() {
        return years;
    }

    public int getMonths() {
        return months;
    }

    public int getDays() {
        return days;
    }
}
