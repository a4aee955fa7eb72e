package com.landetia.wx.localization.client.messages;

import com.landetia.wx.localization.StringBundle;

/**
 * Placeholder for message translation lookup.
 * 
 * Key is "category.type.code", "category.code" or "category.type".
 */
interface TranslationMessages extends StringBundle
{
}
