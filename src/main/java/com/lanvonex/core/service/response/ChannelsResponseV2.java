/*
 * Response holding the channel groups from the JSON "channel_groups" array, with a setter for
 * replacing them and parceling that writes the inherited fields followed by the list.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ChannelGroup;

import java.util.ArrayList;
import java.util.List;

public class ChannelsResponseV2 extends ZapiResponse {
    @SerializedName("channel_groups")
    private List<ChannelGroup> channelGroupList;

    public ChannelsResponseV2() {
    }

    public List<ChannelGroup> getChannelGroupList() {
        return channelGroupList;
    }

    public void setChannelGroupList(List<ChannelGroup> channelGroupList) {
        this.channelGroupList = channelGroupList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each element together with its type, so every ChannelGroup entry must
        // be a value Parcel can write.
        dest.writeList(this.channelGroupList);
    }

    protected ChannelsResponseV2(Parcel in) {
        super(in);
        // readList appends into an existing list, so a fresh one is created first; after
        // unparceling the field is therefore never null.
        this.channelGroupList = new ArrayList<>();
        in.readList(this.channelGroupList, ChannelGroup.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChannelsResponseV2> CREATOR =
            new Parcelable.Creator<ChannelsResponseV2>() {
                @Override
                public ChannelsResponseV2 createFromParcel(Parcel source) {
                    return new ChannelsResponseV2(source);
                }

                @Override
                public ChannelsResponseV2[] newArray(int size) {
                    return new ChannelsResponseV2[size];
                }
            };
}
