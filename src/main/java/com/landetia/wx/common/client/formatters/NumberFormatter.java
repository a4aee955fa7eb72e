/*
 * Builds one GWT NumberFormat from the pattern at construction and reuses it for every value given
 * to getFormattedValue.
 */
package com.landetia.wx.common.client.formatters;

import com.google.gwt.i18n.client.NumberFormat;

/**
 * Formats numbers with a GWT NumberFormat pattern.
 */
public class NumberFormatter {

    private final NumberFormat numberFormat;

    public NumberFormatter(final String pattern) {
        numberFormat = NumberFormat.getFormat(pattern);
    }

    public String getFormattedValue(final double value) {
        return numberFormat.format(value);
    }
}
