package com.lanvonex.core.service;

import com.google.gson.Gson;

/**
 * Instance access to one of GsonProvider's shared Gson instances, so callers can have it injected
 * instead of using the static accessors.
 */
public class GsonWrapper {
    private final Gson gson;

    public GsonWrapper(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object src, Class<?> type) {
        return gson.toJson(src, type);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
