/*
 * Stand-in for the date library of the product's maker, which can't be had: makes JxDateTime
 * instants. GWT-translatable.
 */
package com.landetia.jx.core.time;

import java.util.Date;

public final class JxDateTimeBuilder {

    private JxDateTimeBuilder() {
    }

    public static JxDateTime fromMillis(final long millis) {
        return new JxDateTime(millis);
    }

    public static JxDateTime fromDate(final Date date) {
        return new JxDateTime(date.getTime());
    }
}
