package com.landetia.wx.localization.client.messages;

import com.landetia.wx.localization.shared.messages.Translatable;

/**
 * The application's custom translator, as a test binds it: it answers the category "custom".
 */
public class TestCustomMessageTranslator extends CustomMessageTranslator {

    @Override
    public String translate(final Translatable translatable) {
        // Other categories get an empty string, and translation goes on to the bundles.
        return "custom".equals(translatable.getCategory()) ? "Custom " + translatable.getCode() : "";
    }
}
