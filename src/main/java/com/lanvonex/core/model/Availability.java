/*
 * Maps each availability of a channel quality to the lower-case token used in JSON and back, with
 * Gson's Deserializer looking tokens up through find and the Serializer writing serialized.
 */
package com.lanvonex.core.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Availability of a channel quality for the current user; the wire token is the lower-case constant name.
 */
public enum Availability {
    AVAILABLE("available"),
    NEEDS_INTERNAL_NETWORK("needs_internal_network"),
    NEEDS_WIFI("needs_wifi"),
    PVR_ONLY("pvr_only"),
    SUBSCRIBABLE("subscribable");

    /**
     * Token written to and matched from JSON; each constant's token is distinct, so find has at
     * most one hit.
     */
    public final String serialized;

    Availability(String serialized) {
        this.serialized = serialized;
    }

    /**
     * Exact, case-sensitive match on the token. An unknown or null token gives null.
     */
    public static Availability find(String serialized) {
        // Linear scan over all five constants; for example "needs_wifi" gives NEEDS_WIFI, while
        // "NEEDS_WIFI" or "wifi" gives null.
        for (Availability value : Availability.values()) {
            if (value.serialized.equals(serialized)) {
                return value;
            }
        }
        return null;
    }

    public static class Deserializer implements JsonDeserializer<Availability> {
        @Override
        public Availability deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // An unknown token yields a null field here rather than a JsonParseException.
            return Availability.find(json.getAsString());
        }
    }

    public static class Serializer implements JsonSerializer<Availability> {
        @Override
        public JsonElement serialize(Availability src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.serialized);
        }
    }
}
