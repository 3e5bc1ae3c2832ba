/*
 * Maps LPVR recorder states to their lower-case JSON tokens and back; Gson's Deserializer resolves
 * tokens through find, and the Serializer writes the serialized token.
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
 * Status of a local (LPVR) recorder; the wire token is the lower-case constant name.
 */
public enum RecorderStatus {
    ONLINE("online"),
    OFFLINE("offline"),
    /**
     * Both the explicit "unknown" token and any token find does not recognize end up here, so
     * UNKNOWN does not tell the two apart.
     */
    UNKNOWN("unknown");

    public final String serialized;

    RecorderStatus(String serialized) {
        this.serialized = serialized;
    }

    /**
     * Exact, case-sensitive match on the token. An unknown or null token gives RecorderStatus.UNKNOWN.
     */
    public static RecorderStatus find(String serialized) {
        // Scans all three constants; for example "offline" gives OFFLINE, while "Offline" gives
        // UNKNOWN.
        for (RecorderStatus value : RecorderStatus.values()) {
            if (value.serialized.equals(serialized)) {
                return value;
            }
        }
        return RecorderStatus.UNKNOWN;
    }

    public static class Deserializer implements JsonDeserializer<RecorderStatus> {
        @Override
        public RecorderStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Never returns null for a string token, since find falls back to UNKNOWN.
            return RecorderStatus.find(json.getAsString());
        }
    }

    public static class Serializer implements JsonSerializer<RecorderStatus> {
        @Override
        public JsonElement serialize(RecorderStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.serialized);
        }
    }
}
