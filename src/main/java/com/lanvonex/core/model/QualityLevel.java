/*
 * Maps picture quality levels to their lower-case JSON tokens and back, with Gson's Deserializer
 * going through find and the Serializer writing serialized.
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
 * Picture quality level of a channel quality; the wire token is the lower-case constant name.
 */
public enum QualityLevel {
    SD("sd"),
    HD("hd"),
    UHD("uhd"),
    /**
     * Fallback of find and also a token of its own, so a value of UNKNOWN may come from "unknown"
     * or from any unrecognized token.
     */
    UNKNOWN("unknown");

    public final String serialized;

    QualityLevel(String serialized) {
        this.serialized = serialized;
    }

    /**
     * Exact, case-sensitive match on the token. An unknown or null token gives QualityLevel.UNKNOWN.
     */
    public static QualityLevel find(String serialized) {
        // For example "hd" gives HD, while "HD" or "fhd" falls through to UNKNOWN.
        for (QualityLevel value : QualityLevel.values()) {
            if (value.serialized.equals(serialized)) {
                return value;
            }
        }
        return QualityLevel.UNKNOWN;
    }

    public static class Deserializer implements JsonDeserializer<QualityLevel> {
        @Override
        public QualityLevel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return QualityLevel.find(json.getAsString());
        }
    }

    public static class Serializer implements JsonSerializer<QualityLevel> {
        @Override
        public JsonElement serialize(QualityLevel src, Type typeOfSrc, JsonSerializationContext context) {
            // An unrecognized token read in is written back as "unknown", so its original text
            // does not round-trip.
            return new JsonPrimitive(src.serialized);
        }
    }
}
