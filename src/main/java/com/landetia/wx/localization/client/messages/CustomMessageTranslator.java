package com.landetia.wx.localization.client.messages;

import com.landetia.wx.localization.shared.messages.MessageTranslator;
import com.landetia.wx.localization.shared.messages.Translatable;

/**
 * Simple client side custom message translator.
 * 
 * Replace it through deferred binding to return customized translations.
 * This default returns an empty string for every translatable.
 */
public class CustomMessageTranslator implements MessageTranslator {

    @Override
    public String translate(final Translatable translatable) {
        // An empty result makes MessageTranslatorImpl fall through to the resource bundles.
        return "";
    }

}
