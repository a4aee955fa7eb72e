package com.landetia.wx.localization.shared.service;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

/**
 * The service is reached at the module base URL plus "localization".
 */
@RemoteServiceRelativePath("localization")
public interface LocalizationService extends RemoteService {

    /**
     * @return JSON: an object from bundle name to an object of key to text
     */
    String getStringBundles(String locale, boolean includeAdminStringBundles);
}
