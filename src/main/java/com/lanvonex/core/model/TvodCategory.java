/*
 * Wraps a single category name that Gson fills from the "name" key and that is parcelled as one
 * string. CREATOR rebuilds the object through the Parcel constructor, which reads that string
 * back.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A category (genre) of a TVOD film.
 */
public class TvodCategory implements Parcelable {
    @SerializedName("name")
    public final String name;

    public TvodCategory(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    protected TvodCategory(Parcel in) {
        this.name = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<TvodCategory> CREATOR = new Creator<TvodCategory>() {
        @Override
        public TvodCategory createFromParcel(Parcel source) {
            return new TvodCategory(source);
        }

        @Override
        public TvodCategory[] newArray(int size) {
            return new TvodCategory[size];
        }
    };
}
