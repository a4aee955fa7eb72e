package com.landetia.wx.common.shared;

public final class SharedUtil {

    private SharedUtil() {
    }

    /**
     * Shortens the zone offset that a pattern ending in Z prints at the end of the text: "+0200"
     * becomes "+2", "-0330" becomes "-3:30" and "+0000" becomes "+0". Other text is returned as is.
     */
    public static String removeTimeZoneZeros(final String text) {
        // A zone offset takes the last five characters, so shorter text cannot end in one.
        final int sign = text.length() - 5;
        if (sign < 0 || !text.substring(sign).matches("[+-]\\d{4}")) {
            return text;
        }
        // parseInt drops the leading zero: "-0330" gives hours 3 and minutes "30", so "-3:30".
        final int hours = Integer.parseInt(text.substring(sign + 1, sign + 3));
        final String minutes = text.substring(sign + 3);
        return text.substring(0, sign + 1) + hours + (minutes.equals("00") ? "" : ":" + minutes);
    }
}
