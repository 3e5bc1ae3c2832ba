/*
 * Carries the list of recordings returned under `local_recordings` and moves it through an Android
 * Parcel after the parent's own fields. The list is written as a typed list and rebuilt with
 * RemoteLocalRecording.CREATOR, so each element must be a RemoteLocalRecording.
 */
package com.lanvonex.core.lpvr.localrecording.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.lpvr.localrecording.data.RemoteLocalRecording;
import com.lanvonex.core.service.response.ZapiResponse;

import java.util.List;

public class LocalRecordingsResponse extends ZapiResponse implements Parcelable {
    @SerializedName("local_recordings")
    private List<RemoteLocalRecording> localRecordings;

    public List<RemoteLocalRecording> getLocalRecordings() {
        return localRecordings;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList stores a count and each element's contents without class names, which is
        // why reading needs the matching CREATOR; a null list is written as a count of -1.
        dest.writeTypedList(this.localRecordings);
    }

    protected LocalRecordingsResponse(Parcel in) {
        super(in);
        // A count of -1 gives back null, so a null list stays null after a round trip.
        this.localRecordings = in.createTypedArrayList(RemoteLocalRecording.CREATOR);
    }

    public static final Parcelable.Creator<LocalRecordingsResponse> CREATOR = new Parcelable.Creator<LocalRecordingsResponse>() {
        @Override
        public LocalRecordingsResponse createFromParcel(Parcel source) {
            return new LocalRecordingsResponse(source);
        }

        @Override
        public LocalRecordingsResponse[] newArray(int size) {
            return new LocalRecordingsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
