/*
 * Stand-in for the date library of the product's maker, which can't be had: an instant in epoch
 * milliseconds, with the members that the localization library calls. GWT-translatable.
 */
package com.landetia.jx.core.time;

import java.util.Date;

public final class JxDateTime {

    private final long millis;

    JxDateTime(final long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }

    public Date toDate() {
        return new Date(millis);
    }

    public JxDateTime minusMillis(final long amount) {
        return new JxDateTime(millis - amount);
    }
}
