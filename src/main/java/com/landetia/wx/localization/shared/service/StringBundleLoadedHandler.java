package com.landetia.wx.localization.shared.service;

/**
 * Told when the string bundles have loaded, or failed to.
 */
public interface StringBundleLoadedHandler {

    /**
     * Called on failure as well, so it cannot rely on the bundles being there.
     */
    void onStringBundlesLoaded();
}
