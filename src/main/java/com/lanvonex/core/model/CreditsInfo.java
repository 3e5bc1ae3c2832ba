/*
 * Holds cast and crew credits as a map from a string key to a list of strings and converts them to
 * and from Gson JSON. The constructor copies the entries into its own HashMap, and isEmpty looks
 * through the lists. The nested Deserializer and Serializer both go through GsonProvider.gson()
 * with a Map<String, List<String>> type token, so the generic element types survive the
 * conversion.
 */
package com.lanvonex.core.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.lanvonex.core.service.GsonProvider;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Credits/Episode information of cast and crew
 */
public class CreditsInfo implements Serializable {

    /**
     * Filled only by the constructor. The keys are copied into this map, but each list is the
     * caller's own instance, not a copy.
     */
    private final Map<String, List<String>> credits = new HashMap<>();

    /**
     * A null map throws NullPointerException at keySet(). A key mapped to null is kept with a null
     * value.
     */
    public CreditsInfo(Map<String, List<String>> map) {
        for (String key : map.keySet()) {
            credits.put(key, map.get(key));
        }
    }

    /**
     * Returns the live internal map, so changes made through it alter this instance and what the
     * Serializer writes.
     */
    public Map<String, List<String>> getMap() {
        return credits;
    }

    /**
     * True when there are no keys or every list is null or empty. For example, {"actor": [],
     * "director": null} is empty, while {"actor": ["x"]} is not.
     */
    public boolean isEmpty() {
        if (credits == null || credits.isEmpty()) {
            return true;
        }

        for (String key : credits.keySet()) {
            if (credits.get(key) != null && !credits.get(key).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public static class Deserializer implements JsonDeserializer<CreditsInfo> {
        @Override
        public CreditsInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // JSON null yields a null CreditsInfo rather than an empty one, so callers must check
            // for null.
            if (json == null || json.isJsonNull() || json.getAsJsonObject() == null || json.getAsJsonObject().isJsonNull()) {
                return null;
            }
            // The anonymous TypeToken subclass carries the generic Map<String, List<String>> type,
            // which a plain Map.class would lose.
            Map<String, List<String>> value = GsonProvider.gson().fromJson(json, (new TypeToken<Map<String, List<String>>>() {
            }).getType());
            return new CreditsInfo(value);
        }
    }

    public static class Serializer implements JsonSerializer<CreditsInfo> {
        @Override
        public JsonElement serialize(CreditsInfo src, Type srcType, JsonSerializationContext context) {
            final Gson gson = GsonProvider.gson();
            Type mapType = new TypeToken<Map<String, List<String>>>() {
            }.getType();
            JsonParser parser = new JsonParser();
            // Converts the map to a JSON string and parses it back, so the surrounding serializer
            // gets a JsonObject tree.
            return parser.parse(gson.toJson(src.getMap(), mapType)).getAsJsonObject();
        }
    }
}
