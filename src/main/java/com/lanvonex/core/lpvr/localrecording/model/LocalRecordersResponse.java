/*
 * Wraps the list of recorders a server reply returns under `local_recorders` and carries it across
 * an Android Parcel. The parent writes and reads its own fields first and the list follows, so the
 * write order and the read order must stay matched.
 */
package com.lanvonex.core.lpvr.localrecording.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.LocalRecorderInfo;
import com.lanvonex.core.service.response.ZapiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalRecordersResponse extends ZapiResponse implements Serializable {

    @SerializedName("local_recorders")
    private List<LocalRecorderInfo> localRecorders;

    public LocalRecordersResponse() {
    }

    public List<LocalRecorderInfo> getLocalRecorders() {
        return localRecorders;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each element as a typed value, so every LocalRecorderInfo in the list
        // must be a type that Parcel can write.
        dest.writeList(this.localRecorders);
    }

    protected LocalRecordersResponse(Parcel in) {
        super(in);
        // The list is created before reading, so after a round trip it is never null: a null list
        // is written as -1 and comes back empty.
        this.localRecorders = new ArrayList<>();
        in.readList(this.localRecorders, LocalRecorderInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<LocalRecordersResponse> CREATOR = new Parcelable.Creator<LocalRecordersResponse>() {
        @Override
        public LocalRecordersResponse createFromParcel(Parcel source) {
            return new LocalRecordersResponse(source);
        }

        @Override
        public LocalRecordersResponse[] newArray(int size) {
            return new LocalRecordersResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
