package com.landetia.wx.common.client.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances that the application shares, keyed by their class.
 */
public final class WxRegistry {

    /**
     * One registry for the whole application, made when the class loads.
     */
    private static final WxRegistry instance = new WxRegistry();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private WxRegistry() {
    }

    public static WxRegistry get() {
        return instance;
    }

    /**
     * @return The instance registered for the class, or null
     */
    public Object getInstance(final Class<?> type) {
        return instances.get(type);
    }

    /**
     * Registering a class again replaces its earlier instance; the type parameter ties the
     * instance to its key class.
     */
    public <T> void register(final Class<T> type, final T object) {
        instances.put(type, object);
    }
}
