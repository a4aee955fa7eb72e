package com.landetia.wx.localization.shared.dto;

/**
 * Localization data that the application hands to ClientLocalization to hold.
 */
public class LocalizerData {
}
