/*
 * Declares a GWT ClientBundle exposing jstz.min.js as a text resource, plus shared
 * deferred-binding instances of the bundle and of UnitStrings.
 */
package com.landetia.wx.localization.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;
import com.landetia.wx.localization.shared.datavalue.UnitStrings;

/**
 * Client side localization resources.
 */
public interface ClientLocalizationResources extends ClientBundle
{
    ClientLocalizationResources INSTANCE = GWT.create(ClientLocalizationResources.class);
    
    /**
     * Interface fields are static and final, so this instance is created once and shared.
     */
    UnitStrings UNIT_STRINGS = GWT.create(UnitStrings.class); 
    
    @Source("jstz.min.js")
    TextResource jstzMinJs();
}
