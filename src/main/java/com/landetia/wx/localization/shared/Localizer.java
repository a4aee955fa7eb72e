package com.landetia.wx.localization.shared;

import java.util.Map;
import java.util.NoSuchElementException;

public final class Localizer {

    private Localizer() {
    }

    /**
     * Replaces each "${name}" in the message with the value of name in data.
     *
     * @throws NoSuchElementException if a name has no value
     */
    public static String replacePlaceholders(final String message, final Map<String, String> data) {
        final StringBuilder result = new StringBuilder();
        int from = 0;
        int start;
        int end;
        // Stops when no "${" remains or it has no closing "}"; the rest is copied as is, so "a
        // ${x" stays "a ${x".
        while ((start = message.indexOf("${", from)) >= 0 && (end = message.indexOf('}', start)) >= 0) {
            // The name ends at the first "}": with wind "N", "Wind ${wind}" gives "Wind N"; "${}"
            // looks up the empty name.
            final String name = message.substring(start + 2, end);
            // A null data map fails at the first placeholder, just as a missing name does.
            final String value = data == null ? null : data.get(name);
            if (value == null) {
                throw new NoSuchElementException(name);
            }
            result.append(message, from, start).append(value);
            from = end + 1;
        }
        return result.append(message.substring(from)).toString();
    }
}
