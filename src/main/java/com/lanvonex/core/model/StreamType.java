/*
 * Lists the stream formats with two encodings. JSON uses the lower-case token through find,
 * Deserializer and Serializer, while parcels carry the constant name through writeToParcel and
 * CREATOR. The paths differ on bad input: find falls back to UNKNOWN, but valueOf in CREATOR
 * throws.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Stream format asked for in watch requests and listed per channel quality; the wire token is the lower-case constant name.
 */
public enum StreamType implements Parcelable {
    DASH("dash"),
    DASH_WIDEVINE("dash_widevine"),
    DASH_PLAYREADY("dash_playready"),
    HLS("hls"),
    SMOOTH("smooth"),
    SMOOTH_PLAYREADY("smooth_playready"),
    /**
     * Fallback of find for unrecognized tokens, and also reachable from the explicit "unknown"
     * token.
     */
    UNKNOWN("unknown");

    public final String serialized;

    StreamType(String serialized) {
        this.serialized = serialized;
    }

    /**
     * Exact, case-sensitive match on the token. An unknown or null token gives StreamType.UNKNOWN.
     */
    public static StreamType find(String serialized) {
        // For example "dash_widevine" gives DASH_WIDEVINE, while "DASH_WIDEVINE" gives UNKNOWN.
        for (StreamType value : StreamType.values()) {
            if (value.serialized.equals(serialized)) {
                return value;
            }
        }
        return StreamType.UNKNOWN;
    }

    public static final Creator<StreamType> CREATOR = new Creator<StreamType>() {
        @Override
        public StreamType createFromParcel(Parcel source) {
            // valueOf needs the exact constant name, e.g. "HLS"; a lower-case token such as "hls"
            // or any other unmatched name throws IllegalArgumentException.
            return StreamType.valueOf(source.readString());
        }

        @Override
        public StreamType[] newArray(int size) {
            // Array of nulls for the Parcelable framework to fill.
            return new StreamType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the constant name, which CREATOR reads back with valueOf.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static class Deserializer implements JsonDeserializer<StreamType> {
        @Override
        public StreamType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return StreamType.find(json.getAsString());
        }
    }

    public static class Serializer implements JsonSerializer<StreamType> {
        @Override
        public JsonElement serialize(StreamType src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the token, not the constant name the parcel uses.
            return new JsonPrimitive(src.serialized);
        }
    }
}
