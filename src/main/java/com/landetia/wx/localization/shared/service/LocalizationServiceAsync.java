/*
 * Async counterpart of LocalizationService: the JSON bundles arrive through the callback.
 */
package com.landetia.wx.localization.shared.service;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface LocalizationServiceAsync {

    void getStringBundles(String locale, boolean includeAdminStringBundles,
            AsyncCallback<String> callback);
}
