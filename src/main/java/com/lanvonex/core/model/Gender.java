/*
 * Lists the supported genders, each with the string used in JSON and a string resource id for its
 * display label. It also provides Gson adapters: the serializer writes the wire string, and the
 * deserializer looks the string up through find.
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

public enum Gender {

    FEMALE("female", R.string.register_gender_female),
    MALE("male", R.string.register_gender_male);

    public final String serialized;

    public final int resIdLabel;

    Gender(String serialized, int resIdLabel) {
        this.serialized = serialized;
        this.resIdLabel = resIdLabel;
    }

    /**
     * Case-sensitive linear search. Unknown text or null returns null rather than throwing, so
     * callers must handle null.
     */
    public static Gender find(String serialized) {
        for (Gender gender : values()) {
            if (gender.serialized.equals(serialized)) {
                return gender;
            }
        }
        return null;
    }


    public static class Serializer implements JsonSerializer<Gender> {
        @Override
        public JsonElement serialize(Gender src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the lowercase wire string, for example "male", never the enum constant name.
            return new JsonPrimitive(src.serialized);
        }
    }

    public static class Deserializer implements JsonDeserializer<Gender> {
        @Override
        public Gender deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // An unrecognised value such as "Female" with a capital F deserializes to null.
            return Gender.find(json.getAsString());
        }
    }
}
