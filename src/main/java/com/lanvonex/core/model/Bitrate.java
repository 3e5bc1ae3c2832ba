/*
 * Lists two quality choices, low and high. Each pairs the string used in JSON with a string
 * resource id for its menu label. The nested Gson adapters map between the enum and that string,
 * but only once they are registered with a Gson builder.
 */
package com.lanvonex.core.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mnet.player.R;

import java.lang.reflect.Type;

public enum Bitrate {
    LOW("low", R.string.menu_item_low),
    HIGH("high", R.string.menu_item_high);

    public final String serialized;
    public final int resIdLabel;

    Bitrate(String serialized, int resIdLabel) {
        this.serialized = serialized;
        this.resIdLabel = resIdLabel;
    }

    /**
     * Does a case-sensitive match against serialized, e.g. "HIGH" finds nothing. Unknown or null
     * input returns null rather than throwing.
     */
    public static Bitrate find(String serialized) {
        for (Bitrate bitrate : Bitrate.values()) {
            if (bitrate.serialized.equals(serialized)) {
                return bitrate;
            }
        }
        return null;
    }

    public static class Deserializer implements JsonDeserializer<Bitrate> {
        @Override
        public Bitrate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Any string that find does not know deserializes to null instead of raising an error.
            return Bitrate.find(json.getAsString());
        }

    }

    public static class Serializer implements JsonSerializer<Bitrate> {
        @Override
        public JsonElement serialize(Bitrate src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the lowercase serialized string, so find can map it back to the same
            // constant.
            return new JsonPrimitive(src.serialized);
        }
    }
}
