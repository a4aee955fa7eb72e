/*
 * Supplies the formatter for a data value type, looked up by the type's name.
 */
package com.landetia.wx.localization.shared;

import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;

public interface DataValueLocalizer {

    DataValueFormatter getDataValueFormatter(String typeName);
}
