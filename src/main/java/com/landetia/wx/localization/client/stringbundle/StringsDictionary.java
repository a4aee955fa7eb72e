/*
 * Resolves a dictionary once at construction through the page's global getDictionary, using window
 * property rootName and an interface name, then looks up keys through global getValue; the root
 * property must exist before construction.
 */
package com.landetia.wx.localization.client.stringbundle;

import com.google.gwt.core.client.JavaScriptObject;

public class StringsDictionary {
	private final JavaScriptObject dict;

	public StringsDictionary(String rootName, String interfaceName) {
		dict = getDictionary(rootName, interfaceName);
	}

	public String get(String key) {
		return getValueImpl(dict, key);
	}

	private static native JavaScriptObject getDictionary(
			String rootName, String interfaceName) /*-{
		return $wnd.getDictionary($wnd[rootName], interfaceName);
	}-*/;

	private static native String getValueImpl(JavaScriptObject dictionary, String key) /*-{
		return $wnd.getValue(dictionary, key);
	}-*/;
}
