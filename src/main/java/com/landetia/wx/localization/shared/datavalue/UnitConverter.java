/*
 * Converts a value from the standard unit into a local unit.
 */
package com.landetia.wx.localization.shared.datavalue;

public interface UnitConverter {

    double standardToLocal(double standardValue);
}
