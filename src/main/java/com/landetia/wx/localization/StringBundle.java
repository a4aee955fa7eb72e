package com.landetia.wx.localization;

/**
 * A bundle of localized strings. GWT.create makes an implementation for every interface that
 * extends this one; it reads the bundle named by the interface's simple name from the string
 * bundles that LocalizationLoader stored on the window.
 */
public interface StringBundle {

    /**
     * @return The string of the key, or null if the bundle or the key is absent
     */
    String get(String key);
}
