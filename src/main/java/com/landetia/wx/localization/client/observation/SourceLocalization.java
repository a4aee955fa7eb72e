/*
 * Holds one shared map from source names to localized names, created on the first call to get().
 * update replaces the whole mapping, and getLocalizedName falls back to the name it was given.
 */
package com.landetia.wx.localization.client.observation;

import java.util.HashMap;
import java.util.Map;

public final class SourceLocalization {

    private static SourceLocalization instance;
    private Map<String, String> sourceNameMap = new HashMap<String, String>();

    private SourceLocalization() {
    }

    public static SourceLocalization get() {
        synchronized (SourceLocalization.class) {
            if (instance == null) {
                instance = new SourceLocalization();
            }
        }
        return instance;
    }

    public String getLocalizedName(String sourceName) {
        String localizedName = sourceNameMap.get(sourceName);
        // A name with no entry, including one never passed to update, comes back unchanged, so
        // unmapped sources still display under their raw names.
        return localizedName != null ? localizedName : sourceName;
    }

    public void update(Map<String, String> newSourceNameMap) {
        // Clearing before putAll means entries missing from the new map are dropped rather than
        // kept from the previous update.
        sourceNameMap.clear();
        sourceNameMap.putAll(newSourceNameMap);
    }

}
