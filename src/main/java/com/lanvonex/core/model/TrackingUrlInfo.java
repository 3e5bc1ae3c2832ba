/*
 * Holds a name and URL pair that Gson fills from the "name" and "url" JSON keys, and that can be
 * passed between Android components as a Parcelable. writeToParcel writes name and then url, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A tracking URL handed out with the session: its name and the URL to call.
 */
public class TrackingUrlInfo implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public TrackingUrlInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the two strings back in this order, so swapping one side
        // alone would put the URL into name.
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    protected TrackingUrlInfo(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
    }

    public static final Creator<TrackingUrlInfo> CREATOR = new Creator<TrackingUrlInfo>() {
        @Override
        public TrackingUrlInfo createFromParcel(Parcel source) {
            return new TrackingUrlInfo(source);
        }

        @Override
        public TrackingUrlInfo[] newArray(int size) {
            return new TrackingUrlInfo[size];
        }
    };
}
