/*
 * Maps each ad slot style to its wire token and back, with Gson adapters that write the token and
 * read it back by exact match.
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
 * Ad slot style sent as ad_style to the ad display endpoint; the wire token is the lower-case constant name.
 */
public enum AdStyle {
    MB("mb"),
    MOBILE_MEDRECT("mobile_medrect"),
    MOBILE_BILLBOARD("mobile_billboard"),
    MOBILE_BANNER("mobile_banner"),
    BRANDING_DAY("branding_day"),
    TV_SIDE_AD("tv_side_ad"),
    INTERSTITIAL("interstitial");

    /**
     * The token used on the wire; find and both adapters compare or write this value, never
     * name().
     */
    public final String serialized;

    AdStyle(String serialized) {
        this.serialized = serialized;
    }

    /**
     * Linear scan over all constants; matching is case-sensitive, so "MB" or an unknown token
     * returns null rather than throwing.
     */
    public static AdStyle find(String serialized) {
        for (AdStyle value : AdStyle.values()) {
            if (value.serialized.equals(serialized)) {
                return value;
            }
        }
        return null;
    }

    public static class Deserializer implements JsonDeserializer<AdStyle> {
        @Override
        public AdStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // An unrecognised token deserializes to a null field instead of failing the parse.
            return AdStyle.find(json.getAsString());
        }
    }

    public static class Serializer implements JsonSerializer<AdStyle> {
        @Override
        public JsonElement serialize(AdStyle src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the bare token, e.g. MOBILE_BANNER becomes the JSON string "mobile_banner".
            return new JsonPrimitive(src.serialized);
        }
    }
}
