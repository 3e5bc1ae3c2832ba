package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of channels as listed in the "channel_groups" of the channels response.
 */
public class ChannelGroup implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("channels")
    private List<Channel> channelList;

    public ChannelGroup(String name, List<Channel> channelList) {
        this.name = name;
        this.channelList = channelList;
    }

    public String getName() {
        return name;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout: name, then the channels as a typed list. The Parcel constructor reads the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeTypedList(this.channelList);
    }

    protected ChannelGroup(Parcel in) {
        this.name = in.readString();
        this.channelList = in.createTypedArrayList(Channel.CREATOR);
    }

    public static final Creator<ChannelGroup> CREATOR = new Creator<ChannelGroup>() {
        @Override
        public ChannelGroup createFromParcel(Parcel source) {
            return new ChannelGroup(source);
        }

        @Override
        public ChannelGroup[] newArray(int size) {
            return new ChannelGroup[size];
        }
    };
}
