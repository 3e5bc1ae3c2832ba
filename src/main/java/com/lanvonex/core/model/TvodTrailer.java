/*
 * Carries the video token of one trailer, which Gson fills from the "token" key. It is parcelled
 * as one string, which the Parcel constructor reads back when CREATOR recreates the object.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A trailer of a TVOD film; token is the video token the trailer is watched with.
 */
public class TvodTrailer implements Parcelable {
    @SerializedName("token")
    public final String token;

    public TvodTrailer(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
    }

    protected TvodTrailer(Parcel in) {
        this.token = in.readString();
    }

    public static final Creator<TvodTrailer> CREATOR = new Creator<TvodTrailer>() {
        @Override
        public TvodTrailer createFromParcel(Parcel source) {
            return new TvodTrailer(source);
        }

        // Android calls this to allocate a typed array of the given size, and every slot stays
        // null until it is filled.
        @Override
        public TvodTrailer[] newArray(int size) {
            return new TvodTrailer[size];
        }
    };
}
