/*
 * Holds custom targeting parameters as string key/value pairs, built from a JSON object by its
 * Gson Deserializer and passed between components as a Parcelable. The deserializer filters
 * entries and hands the result to a private constructor that copies it into a new HashMap, so the
 * instance owns its map. In a Parcel the map is written as its size followed by alternating key
 * and value strings.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TargetInfo implements Parcelable {
    public static final Parcelable.Creator<TargetInfo> CREATOR = new Parcelable.Creator<TargetInfo>() {
        @Override
        public TargetInfo createFromParcel(Parcel source) {
            return new TargetInfo(source);
        }

        @Override
        public TargetInfo[] newArray(int size) {
            return new TargetInfo[size];
        }
    };
    private Map<String, String> customTargetingParameters;

    public TargetInfo() {
        customTargetingParameters = new HashMap<>();
    }

    /**
     * Copying keeps later changes to the caller's map out of this instance; null gives an empty
     * map.
     */
    private TargetInfo(Map<String, String> customTargetingParameters) {
        this.customTargetingParameters = new HashMap<>();
        if (customTargetingParameters != null) {
            this.customTargetingParameters.putAll(customTargetingParameters);
        }
    }

    /**
     * Reads the count first, then that many key/value pairs; a zero count gives an empty map.
     */
    protected TargetInfo(Parcel in) {
        int customTargetingParametersSize = in.readInt();
        this.customTargetingParameters = new HashMap<>(customTargetingParametersSize);
        for (int i = 0; i < customTargetingParametersSize; i++) {
            this.customTargetingParameters.put(in.readString(), in.readString());
        }
    }

    /**
     * Returns the internal map itself, so changes made through it alter this instance.
     */
    public Map<String, String> getCustomTargetingParameters() {
        return customTargetingParameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.customTargetingParameters.size());
        for (Map.Entry<String, String> entry : this.customTargetingParameters.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static class Deserializer implements JsonDeserializer<TargetInfo> {
        @Override
        public TargetInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Null, JSON null or non-object input yields an empty TargetInfo rather than null.
            if (json == null || json.isJsonNull() || !json.isJsonObject()) {
                return new TargetInfo();
            }

            Map<String, String> customTargetingParameters = new HashMap<>();
            JsonObject object = (JsonObject) json;
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                // Keeps an entry only if its key is non-empty and its value is neither JSON null
                // nor an empty string; {"a":"1","b":"","c":null} gives {a=1}.
                if (!TextUtils.isEmpty(entry.getKey()) && !entry.getValue().isJsonNull() && !TextUtils.isEmpty(entry.getValue().getAsString())) {
                    customTargetingParameters.put(entry.getKey(), entry.getValue().getAsString());
                }
            }

            return new TargetInfo(customTargetingParameters);
        }
    }
}
