/*
 * Stand-in for the server side of LocalizationService, which is the larger application's and can't
 * be had: it answers from string bundle files of its own, bundles/<locale>.json, and adds
 * bundles/<locale>-admin.json only when the admin bundles are asked for. An unknown locale is an
 * error, which reaches the caller's onFailure.
 */
package com.landetia.wx.localization.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.landetia.wx.localization.shared.service.LocalizationService;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class LocalizationServiceImpl extends RemoteServiceServlet implements LocalizationService {

    @Override
    public String getStringBundles(final String locale, final boolean includeAdminStringBundles) {
        final JsonObject bundles = readBundles(locale);
        if (bundles == null) {
            throw new IllegalArgumentException("No string bundles for locale " + locale);
        }
        if (includeAdminStringBundles) {
            for (Map.Entry<String, JsonElement> bundle : readBundles(locale + "-admin").entrySet()) {
                bundles.add(bundle.getKey(), bundle.getValue());
            }
        }
        return bundles.toString();
    }

    private static JsonObject readBundles(final String name) {
        try (InputStream in = LocalizationServiceImpl.class.getResourceAsStream("bundles/" + name + ".json")) {
            return in == null ? null
                    : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
