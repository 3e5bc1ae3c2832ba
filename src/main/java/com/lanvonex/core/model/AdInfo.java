/*
 * Holds two ad URLs that Gson reads from JSON: one under vast_url and one under cast_vast_url. It
 * passes them through a Parcel as two strings.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdInfo implements Parcelable {

    @SerializedName("vast_url")
    private String vastUrl;

    @SerializedName("cast_vast_url")
    private String castVastUrl;

    public AdInfo() {
    }

    public String getCastVastUrl() {
        return castVastUrl;
    }

    public String getVastUrl() {
        return vastUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vastUrl);
        dest.writeString(this.castVastUrl);
    }

    /**
     * Reads vastUrl and then castVastUrl, the same order in which writeToParcel writes them.
     */
    protected AdInfo(Parcel in) {
        this.vastUrl = in.readString();
        this.castVastUrl = in.readString();
    }

    public static final Parcelable.Creator<AdInfo> CREATOR = new Parcelable.Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel source) {
            return new AdInfo(source);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };
}
