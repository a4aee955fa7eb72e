package com.landetia.wx.localization.shared.datavalue;

import com.landetia.wx.localization.StringBundle;

/**
 * Unit labels, keyed by unit symbol, and the text of a missing value.
 */
public interface UnitStrings extends StringBundle {

    /**
     * Read from the bundle key "missing", the method's own name.
     */
    String missing();
}
