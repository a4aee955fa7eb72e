/*
 * Null check for JxDateTime values: a time counts as defined exactly when it is not null.
 */
package com.landetia.wx.common.shared;

import com.landetia.jx.core.time.JxDateTime;

public final class JxDateTimeExtra {

    private JxDateTimeExtra() {
    }

    public static boolean isDefined(final JxDateTime time) {
        return time != null;
    }
}
