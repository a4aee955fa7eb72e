package com.landetia.wx.localization.shared.messages;

/**
 * Made by GWT.create; the module binds it to MessageTranslatorImpl.
 */
public interface MessageTranslator {

    /**
     * Falls back to the translatable's default message when no translation is found.
     */
    String translate(Translatable translatable);
}
