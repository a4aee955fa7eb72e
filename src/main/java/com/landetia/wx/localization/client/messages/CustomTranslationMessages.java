package com.landetia.wx.localization.client.messages;

import com.landetia.wx.localization.StringBundle;

/**
 * Placeholder for custom message translation lookup.
 * 
 * Looked up before {@link TranslationMessages}. Key is "category.type.code",
 * "category.code" or "category.type".
 */
public interface CustomTranslationMessages extends StringBundle
{
}
