/*
 * Maps shop identifiers to a fixed set of constants and converts them to and from JSON objects of
 * the form {"id": "<shopId>"} with Gson. The Serializer writes the same key that the Deserializer
 * reads, and the Deserializer resolves it through find, so a value round-trips to the same
 * constant.
 */
package com.lanvonex.core.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.Serializable;
import java.lang.reflect.Type;

public enum Shop implements Serializable {
    AMAZON("amazon"),
    ANDROID("android");

    private static final String KEY_ID = "id";

    public final String shopId;

    Shop(String id) {
        shopId = id;
    }

    /**
     * Compares case-sensitively against each constant's shopId: "amazon" gives AMAZON, while
     * "Amazon", an unknown id or null gives null.
     */
    public static Shop find(String id) {
        for (final Shop shop : values()) {
            if (shop.shopId.equals(id)) {
                return shop;
            }
        }

        return null;
    }

    public static class Serializer implements JsonSerializer<Shop> {
        @Override
        public JsonElement serialize(Shop src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(KEY_ID, src.shopId);
            return jsonObject;
        }
    }

    public static class Deserializer implements JsonDeserializer<Shop> {
        @Override
        public Shop deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Yields null for a null or JSON null element or a missing or null "id"; an unknown id
            // also comes back null through find.
            if (json != null && !json.isJsonNull() && json.getAsJsonObject() != null && !json.getAsJsonObject().isJsonNull() && json.getAsJsonObject().get(KEY_ID) != null && !json.getAsJsonObject().get(KEY_ID).isJsonNull()) {
                return Shop.find(json.getAsJsonObject().getAsJsonPrimitive(KEY_ID).getAsString());
            }

            return null;
        }
    }
}
