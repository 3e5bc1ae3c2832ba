/*
 * Keeps a credits JSON object as its raw compact text instead of a parsed map, and carries it
 * across Gson and Android Parcel boundaries. The Deserializer stores the text of an incoming JSON
 * object, and the Serializer parses that text back into a JsonObject. writeToParcel and the Parcel
 * constructor move the same single string. Equality and hashing depend only on that string, so two
 * objects with the same members in a different key order compare unequal.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Credits/Episode information of cast and crew
 */
public class CreditsInfoJson implements Parcelable {

    /**
     * May be null when read back from a parcel that held null. The public constructor also accepts
     * any string without checking it.
     */
    public final String json;

    public CreditsInfoJson(final String json) {
        this.json = json;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals a CreditsInfoJson.
        if (o == null || CreditsInfoJson.class != o.getClass()) return false;
        final CreditsInfoJson that = (CreditsInfoJson) o;
        return Objects.equals(json, that.json);
    }

    @Override
    public int hashCode() {
        return Objects.hash(json);
    }

    public static class Deserializer implements JsonDeserializer<CreditsInfoJson> {

        @Override
        public CreditsInfoJson deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // Returns null for a missing value, JSON null, an array or a primitive. An object such
            // as {"cast": ["A"]} is stored as its compact text.
            return jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject() && !jsonElement.getAsJsonObject().isJsonNull() && !TextUtils.isEmpty(jsonElement.getAsJsonObject().toString())
                    ? new CreditsInfoJson(jsonElement.getAsJsonObject().toString()) : null;
        }
    }

    public static class Serializer implements JsonSerializer<CreditsInfoJson> {

        @Override
        public JsonElement serialize(final CreditsInfoJson src, final Type type, final JsonSerializationContext jsonSerializationContext) {
            final JsonParser parser = new JsonParser();
            // A null, empty or whitespace-only string serializes to null. Text that is not a JSON
            // object makes getAsJsonObject throw.
            return !StringUtils.isBlank(src.json) ? parser.parse(src.json).getAsJsonObject() : null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes exactly one string, which the Parcel constructor reads back. If fields are added,
        // both sides must keep the same order.
        dest.writeString(this.json);
    }

    protected CreditsInfoJson(final Parcel in) {
        this.json = in.readString();
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CreditsInfoJson> CREATOR = new Parcelable.Creator<CreditsInfoJson>() {
        @Override
        public CreditsInfoJson createFromParcel(final Parcel source) {
            return new CreditsInfoJson(source);
        }

        @Override
        public CreditsInfoJson[] newArray(final int size) {
            return new CreditsInfoJson[size];
        }
    };
}
