/*
 * Carries a single recording and its recorder status from the `local_recording` and
 * `recorder_status` JSON keys, and flattens both into an Android Parcel. After the parent's
 * fields, the status ordinal goes first and the recording second. The Parcel constructor must read
 * them in exactly that order, or every later value shifts.
 */
package com.lanvonex.core.lpvr.localrecording.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.lpvr.localrecording.data.RemoteLocalRecording;
import com.lanvonex.core.model.RecorderStatus;
import com.lanvonex.core.service.response.ZapiResponse;

public class LocalRecordingResponse extends ZapiResponse implements Parcelable {
    @SerializedName("local_recording")
    private RemoteLocalRecording localRecording;
    @SerializedName("recorder_status")
    private RecorderStatus recorderStatus;

    public LocalRecordingResponse() {
    }

    public RemoteLocalRecording getLocalRecording() {
        return localRecording;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // -1 marks a null status and any other value is an index into RecorderStatus.values(), so
        // the order of the enum's constants is part of the parcel format.
        dest.writeInt(this.recorderStatus == null ? -1 : this.recorderStatus.ordinal());
        // writeParcelable records the object's class along with its data, and a null recording
        // reads back as null.
        dest.writeParcelable(this.localRecording, flags);
    }

    protected LocalRecordingResponse(Parcel in) {
        super(in);
        int tmpRecorderStatus = in.readInt();
        this.recorderStatus = tmpRecorderStatus == -1 ? null : RecorderStatus.values()[tmpRecorderStatus];
        // The class loader of RemoteLocalRecording lets Parcel find that class while
        // unmarshalling.
        this.localRecording = in.readParcelable(RemoteLocalRecording.class.getClassLoader());
    }

    public static final Parcelable.Creator<LocalRecordingResponse> CREATOR = new Parcelable.Creator<LocalRecordingResponse>() {
        @Override
        public LocalRecordingResponse createFromParcel(Parcel source) {
            return new LocalRecordingResponse(source);
        }

        @Override
        public LocalRecordingResponse[] newArray(int size) {
            return new LocalRecordingResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
