/*
 * Value object for one stream address: the stream URL, an optional license URL and a maximum rate,
 * read from JSON under the Gson key names and passed between Android components as a Parcelable.
 * Equality and hashing use only the two URLs, while ordering uses only the rate.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WatchUrl implements Parcelable, Comparable<WatchUrl> {

    /**
     * A rate of 0 means no cap; compareTo places it after every capped rate.
     */
    public static final int UNLIMITED_MAX_RATE = 0;

    @SerializedName("url")
    private final String url;

    @SerializedName("maxrate")
    private final int maxRate;

    @SerializedName("license_url")
    private final String licenseUrl;

    public WatchUrl(String url, String licenseUrl, int maxRate) {
        this.url = url;
        this.maxRate = maxRate;
        this.licenseUrl = licenseUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing the exact class rather than using instanceof keeps subclasses unequal and
        // keeps the check symmetric.
        if (o == null || WatchUrl.class != o.getClass()) {
            return false;
        }

        final WatchUrl watchUrl = (WatchUrl) o;

        // url is dereferenced without a null check, so equals and hashCode expect it to be
        // non-null; licenseUrl may be null.
        if (!url.equals(watchUrl.url)) {
            return false;
        }
        return licenseUrl != null ? licenseUrl.equals(watchUrl.licenseUrl) : watchUrl.licenseUrl == null;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        int result = url.hashCode();
        result = 31 * result + (licenseUrl != null ? licenseUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WatchUrl{" +
                "url='" + url + '\'' +
                ", maxRate=" + maxRate +
                ", licenseUrl='" + licenseUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them; changing one
        // side alone shifts every later field.
        dest.writeString(this.url);
        dest.writeInt(this.maxRate);
        dest.writeString(this.licenseUrl);
    }

    @Override
    public int compareTo(final WatchUrl other) {
        // Unlimited sorts last: with other at 0 and this at 3000 the result is -1, and two
        // unlimited rates give 0. Otherwise the difference orders ascending, so 3000 against 5000
        // yields -2000.
        if (other.maxRate == UNLIMITED_MAX_RATE) {
            return maxRate == UNLIMITED_MAX_RATE ? 0 : -1;
        }
        if (this.maxRate == UNLIMITED_MAX_RATE) {
            return other.maxRate == UNLIMITED_MAX_RATE ? 0 : 1;
        }

        return this.maxRate - other.maxRate;
    }

    protected WatchUrl(Parcel in) {
        this.url = in.readString();
        this.maxRate = in.readInt();
        this.licenseUrl = in.readString();
    }

    public static final Creator<WatchUrl> CREATOR = new Creator<WatchUrl>() {
        @Override
        public WatchUrl createFromParcel(Parcel source) {
            return new WatchUrl(source);
        }

        @Override
        public WatchUrl[] newArray(int size) {
            return new WatchUrl[size];
        }
    };
}
