/*
 * Pairs a recording and its series info, read from the "recording" and "series" JSON keys, with
 * the fields of PlaylistDurationResponse. Parceling appends both objects after whatever the parent
 * writes, and the reading constructor must take them back in the same order: parent, then
 * recording, then series.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.RecordingInfoResponse;
import com.lanvonex.core.model.SeriesInfo;

public class RecordingResponse extends PlaylistDurationResponse implements Parcelable {

    @SerializedName("recording")
    private RecordingInfoResponse recording;

    @SerializedName("series")
    private SeriesInfo series;

    public RecordingResponse() {
    }

    public RecordingInfoResponse getRecording() {
        return recording;
    }

    public SeriesInfo getSeries() {
        return series;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the concrete class name ahead of each object, and readParcelable
        // resolves it with the given class loader; swapping these two writes without swapping the
        // reads would hand the series data to the recording reader.
        dest.writeParcelable(this.recording, flags);
        dest.writeParcelable(this.series, flags);
    }

    protected RecordingResponse(Parcel in) {
        super(in);
        this.recording = in.readParcelable(RecordingInfoResponse.class.getClassLoader());
        this.series = in.readParcelable(SeriesInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecordingResponse> CREATOR = new Creator<RecordingResponse>() {
        @Override
        public RecordingResponse createFromParcel(Parcel source) {
            return new RecordingResponse(source);
        }

        @Override
        public RecordingResponse[] newArray(int size) {
            return new RecordingResponse[size];
        }
    };
}
