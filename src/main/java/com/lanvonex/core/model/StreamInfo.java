/*
 * Describes how to play a stream: watch URLs, ad and padding details, stop, cast, cast licence and
 * teletext URLs, and whether forward seeking is allowed. It is filled from JSON by Gson through
 * the @SerializedName keys and passed between components as a Parcelable. Equality and hash code
 * depend only on the watch URL list, so two instances with the same list are equal whatever their
 * other fields hold. writeToParcel and the Parcel constructor share one field order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamInfo implements Parcelable {
    public static final Parcelable.Creator<StreamInfo> CREATOR = new Parcelable.Creator<StreamInfo>() {
        @Override
        public StreamInfo createFromParcel(Parcel source) {
            return new StreamInfo(source);
        }

        @Override
        public StreamInfo[] newArray(int size) {
            return new StreamInfo[size];
        }
    };

    @SerializedName("ad")
    private AdInfo adInfo;

    @SerializedName("padding")
    private PaddingInfo paddingInfo;

    @SerializedName("stop_url")
    private String stopUrl;

    @SerializedName("watch_urls")
    private List<WatchUrl> watchUrlList;

    @SerializedName("url")
    @Deprecated
    private String url;

    /**
     * Defaults to true; because a no-arg constructor exists, Gson runs it and keeps this default
     * when the JSON lacks "forward_seeking".
     */
    @SerializedName("forward_seeking")
    private boolean isForwardSeekingAllowed = true;

    @SerializedName("cast_url")
    private String castUrl;

    @SerializedName("cast_license_url")
    private String castLicenseUrl;

    @SerializedName("teletext_url")
    private String teletextUrl;

    public StreamInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals a StreamInfo.
        if (o == null || StreamInfo.class != o.getClass()) {
            return false;
        }

        StreamInfo that = (StreamInfo) o;

        return watchUrlList != null ? watchUrlList.equals(that.watchUrlList) : that.watchUrlList == null;

    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getCastLicenseUrl() {
        return castLicenseUrl;
    }

    public String getCastUrl() {
        return castUrl;
    }

    public PaddingInfo getPaddingInfo() {
        // A missing padding yields a fresh PaddingInfo(0, 0) on each call, so callers never get
        // null, but the field itself stays null and changes to the returned default are not kept.
        return paddingInfo == null ? new PaddingInfo(0, 0) : paddingInfo;
    }

    public String getStopUrl() {
        return stopUrl;
    }

    public String getTeletextUrl() {
        return teletextUrl;
    }

    @Deprecated
    public String getUrl() {
        return url;
    }

    public List<WatchUrl> getWatchUrlList() {
        return watchUrlList;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal instances hash alike; a null list hashes
        // to 0.
        return watchUrlList != null ? watchUrlList.hashCode() : 0;
    }

    public boolean isForwardSeekingAllowed() {
        return isForwardSeekingAllowed;
    }

    public void setCastUrl(String castUrl) {
        this.castUrl = castUrl;
    }

    public void setForwardSeekingAllowed(boolean forwardSeekingAllowed) {
        isForwardSeekingAllowed = forwardSeekingAllowed;
    }

    public void setPaddingInfo(PaddingInfo paddingInfo) {
        this.paddingInfo = paddingInfo;
    }

    @Deprecated
    public void setUrl(String url) {
        this.url = url;
    }

    public void setWatchUrlList(List<WatchUrl> watchUrlList) {
        this.watchUrlList = watchUrlList;
    }

    @Override
    public String toString() {
        return "StreamInfo{" +
                ", url='" + url + '\'' +
                ", adInfo=" + adInfo +
                ", paddingInfo=" + paddingInfo +
                ", stopUrl='" + stopUrl + '\'' +
                ", watchUrlList=" + watchUrlList +
                ", isForwardSeekingAllowed=" + isForwardSeekingAllowed +
                ", castUrl=" + castUrl +
                ", castLicenseUrl=" + castLicenseUrl +
                ", teletextUrl=" + teletextUrl +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The deprecated url is still written first, and the constructor below reads it first; all
        // nine values must stay in this order on both sides.
        dest.writeString(this.url);
        dest.writeParcelable(this.adInfo, flags);
        dest.writeParcelable(this.paddingInfo, flags);
        dest.writeString(this.stopUrl);
        // writeTypedList stores a null list as a marker that createTypedArrayList reads back as
        // null, so null and empty lists stay distinct after the round trip.
        dest.writeTypedList(this.watchUrlList);
        // The boolean travels as one byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        dest.writeByte(this.isForwardSeekingAllowed ? (byte) 1 : (byte) 0);
        dest.writeString(this.castUrl);
        dest.writeString(this.castLicenseUrl);
        dest.writeString(this.teletextUrl);
    }

    protected StreamInfo(Parcel in) {
        this.url = in.readString();
        this.adInfo = in.readParcelable(AdInfo.class.getClassLoader());
        this.paddingInfo = in.readParcelable(PaddingInfo.class.getClassLoader());
        this.stopUrl = in.readString();
        this.watchUrlList = in.createTypedArrayList(WatchUrl.CREATOR);
        this.isForwardSeekingAllowed = in.readByte() != 0;
        this.castUrl = in.readString();
        this.castLicenseUrl = in.readString();
        this.teletextUrl = in.readString();
    }
}
