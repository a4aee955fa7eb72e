/*
 * Stand-in for the date library of the product's maker, which can't be had: makes JxPeriod from
 * its parts; the time-of-day parts are taken but not kept, as nothing reads them.
 * GWT-translatable.
 */
package com.landetia.jx.core.time;

public final class JxPeriodBuilder {

    private JxPeriodBuilder() {
    }

    public static JxPeriod fromParts(final int years, final int months, final int days,
            final int hours, final int minutes, final int seconds, final int millis) {
        return new JxPeriod(years, months, days);
    }
}
