package com.landetia.wx.localization.shared.messages;

import java.util.Map;

/**
 * A message to translate, found by its category, type and code.
 */
public interface Translatable {

    /**
     * Category, type and code together pick the translation.
     */
    String getCategory();

    String getType();

    String getCode();

    /**
     * @return The values of the message's "${name}" placeholders
     */
    Map<String, String> getCustomData();

    /**
     * @return The message used when no translation is found
     */
    String getDefaultMessage();
}
