/*
 * Immutable Translatable built only through of(), which returns the interface type. The category,
 * type and code identify the message; customData fills its placeholders, and defaultMessage stands
 * in when no translation exists.
 */
package com.landetia.wx.localization.shared.messages;

import java.util.Map;

public final class SimpleTranslatable implements Translatable {

    private final String category;
    private final String type;
    private final String code;
    /**
     * The map passed in is kept as is, not copied, so later changes to it show through.
     */
    private final Map<String, String> customData;
    private final String defaultMessage;

    private SimpleTranslatable(final String category, final String type, final String code,
            final Map<String, String> customData, final String defaultMessage) {
        this.category = category;
        this.type = type;
        this.code = code;
        this.customData = customData;
        this.defaultMessage = defaultMessage;
    }

    public static Translatable of(final String category, final String type, final String code,
            final Map<String, String> customData, final String defaultMessage) {
        return new SimpleTranslatable(category, type, code, customData, defaultMessage);
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public Map<String, String> getCustomData() {
        return customData;
    }

    @Override
    public String getDefaultMessage() {
        return defaultMessage;
    }

    @Override
    public String toString() {
        // Joins the three identifying parts with dots, e.g. "report.storm.today" for the example's
        // message.
        return category + "." + type + "." + code;
    }
}
