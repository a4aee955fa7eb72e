package com.landetia.wx.localization.shared.dto;

/**
 * How the values of a data value type are formatted; a plain instance asks for the generic form.
 */
public class DataValueFormat {
}
