package com.landetia.wx.localization.shared.datavalue;

/**
 * Both forms take the value in the standard unit; any conversion is the formatter's own.
 */
public interface DataValueFormatter {

    /**
     * Short form of a value given in the standard unit.
     */
    String format(double standardValue);

    /**
     * Detail form of a value given in the standard unit; NaN, a missing value, gives the detail
     * missing text.
     */
    String formatDetail(double standardValue);
}
