/*
 * Reports how many recordings were deleted, from the "num_deleted" JSON key, plus an async flag,
 * on top of the PlaylistDurationResponse fields. Both values are parceled after the parent's
 * fields, the count first and then the flag, and the reading constructor follows that order.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StopSeriesRecordingResponse extends PlaylistDurationResponse implements Parcelable {

    @SerializedName("num_deleted")
    private int recordingsRemoved;

    private boolean async;

    public StopSeriesRecordingResponse() {
    }

    public int getRecordingsRemoved() {
        return recordingsRemoved;
    }

    public boolean isAsync() {
        return async;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.recordingsRemoved);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.async ? (byte) 1 : (byte) 0);
    }

    protected StopSeriesRecordingResponse(Parcel in) {
        super(in);
        this.recordingsRemoved = in.readInt();
        this.async = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StopSeriesRecordingResponse> CREATOR = new Creator<StopSeriesRecordingResponse>() {
        @Override
        public StopSeriesRecordingResponse createFromParcel(Parcel source) {
            return new StopSeriesRecordingResponse(source);
        }

        @Override
        public StopSeriesRecordingResponse[] newArray(int size) {
            return new StopSeriesRecordingResponse[size];
        }
    };
}
