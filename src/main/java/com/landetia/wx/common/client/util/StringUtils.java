package com.landetia.wx.common.client.util;

/**
 * Static helpers only; it cannot be instantiated.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return Whether the string is neither null nor empty
     */
    public static boolean isDefined(final String string) {
        return string != null && !string.isEmpty();
    }
}
