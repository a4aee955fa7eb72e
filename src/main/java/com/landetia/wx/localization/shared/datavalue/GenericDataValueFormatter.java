/*
 * Fallback formatter that prints the standard value unconverted through String.valueOf, e.g. 12.5
 * gives "12.5".
 */
package com.landetia.wx.localization.shared.datavalue;

public class GenericDataValueFormatter extends DataValueFormatterBase {

    @Override
    public String format(final double standardValue) {
        return String.valueOf(standardValue);
    }
}
