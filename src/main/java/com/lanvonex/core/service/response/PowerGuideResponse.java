/*
 * Holds the channel program lists from the "channels" JSON key and parcels them after the base
 * response fields. The list is created once with the object and never reassigned, so the reading
 * constructor fills it in place instead of replacing it.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ChannelProgramListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The zapi response for power guide
 */
public class PowerGuideResponse extends ZapiResponse implements Serializable {


    @SerializedName("channels")
    private final List<ChannelProgramListResponse> channelProgramList = new ArrayList<>();

    protected PowerGuideResponse(Parcel in) {
        super(in);
        // readList appends into the empty list made by the field initializer and resolves each
        // element's class through ChannelProgramListResponse's class loader.
        in.readList(channelProgramList, ChannelProgramListResponse.class.getClassLoader());
    }

    public List<ChannelProgramListResponse> getChannelProgramList() {
        return channelProgramList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList records each element's type along with it, which is why the reader needs a
        // class loader rather than a CREATOR.
        dest.writeList(channelProgramList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PowerGuideResponse> CREATOR = new Creator<PowerGuideResponse>() {
        @Override
        public PowerGuideResponse createFromParcel(Parcel in) {
            return new PowerGuideResponse(in);
        }

        @Override
        public PowerGuideResponse[] newArray(int size) {
            return new PowerGuideResponse[size];
        }
    };
}
