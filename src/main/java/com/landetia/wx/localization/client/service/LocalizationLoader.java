/*
 * Requests the string bundles for a locale over GWT RPC, parses the returned JSON text and stores
 * it on the window under the StringBundles key, then tells the handler given at construction. A
 * failed call is logged as a warning and still notifies the handler, so whoever waits to build
 * widgets goes ahead either way; the window property is then left as it was.
 */
package com.landetia.wx.localization.client.service;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.wx.localization.shared.service.LocalizationService;
import com.landetia.wx.localization.shared.service.LocalizationServiceAsync;
import com.landetia.wx.localization.shared.service.StringBundleLoadedHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LocalizationLoader {

    private static final String STRINGBUNDLES = "StringBundles";
    private final LocalizationServiceAsync localizationService = GWT
            .create(LocalizationService.class);

    private StringBundleLoadedHandler stringBundleLoadedHandler;

    public LocalizationLoader(StringBundleLoadedHandler stringBundleLoadedHandler) {
        this.stringBundleLoadedHandler = stringBundleLoadedHandler;
    }

    public LocalizationServiceAsync getLocalizationService() {
        return localizationService;
    }

    /**
     * Defaults to including the admin bundles.
     */
    public void loadStringBundles(String locale) {

        loadStringBundles(locale, true);
    }

    public void loadStringBundles(String locale, boolean includeAdminStringBundles) {

        loadStringBundleWithGwtRpc(locale, includeAdminStringBundles);
    }

    private void loadStringBundleWithGwtRpc(String locale, boolean includeAdminStringBundles) {

        localizationService.getStringBundles(locale, includeAdminStringBundles,
                new AsyncCallback<String>() {

                    @Override
                    public void onFailure(Throwable caught) {
                        Logger.getLogger(getClass().getName()).log(Level.WARNING, "Failure", caught);
                        // Calling the handler on failure too keeps the caller from waiting
                        // forever; any bundles stored by an earlier successful load stay on the
                        // window.
                        stringBundleLoadedHandler.onStringBundlesLoaded();
                    }

                    @Override
                    public void onSuccess(String stringBundles) {
                        setStringBundleAndNotifyCreateWidgets(stringBundles);
                    }
                });
    }

    protected void setStringBundleAndNotifyCreateWidgets(String stringBundles) {
        // The bundles must be on the window before the handler runs, since the handler may read
        // them straight away.
        setJsWinJsonString(STRINGBUNDLES, stringBundles);
        stringBundleLoadedHandler.onStringBundlesLoaded();
    }

    /**
     * JSON.parse throws on malformed text, in which case the handler call that follows in
     * setStringBundleAndNotifyCreateWidgets is never reached.
     */
    protected native void setJsWinJsonString(String key, String jsonString) /*-{
        var o = JSON.parse(jsonString);
        $wnd[key] = o;
    }-*/;
}
