/*
 * Holds a server reply that carries one recorder status, which Gson fills from the
 * `recorder_status` JSON key, and lets the reply travel through an Android Parcel. writeToParcel
 * writes the parent's fields and then the status. The Parcel constructor reads them back in the
 * same order, so the two must change together.
 */
package com.lanvonex.core.lpvr.localrecording.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.RecorderStatus;
import com.lanvonex.core.service.response.ZapiResponse;

import java.io.Serializable;

public class LocalRecorderStatusResponse extends ZapiResponse implements Serializable {
    @SerializedName("recorder_status")
    private RecorderStatus recorderStatus;

    public LocalRecorderStatusResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The enum is written as its ordinal, with -1 standing for null, so reordering the
        // RecorderStatus constants changes what an existing parcel decodes to.
        dest.writeInt(this.recorderStatus == null ? -1 : this.recorderStatus.ordinal());
    }

    protected LocalRecorderStatusResponse(Parcel in) {
        super(in);
        int tmpRecorderStatus = in.readInt();
        // Example: a stored 2 restores values()[2] and -1 restores null, while an ordinal past the
        // end of values() throws ArrayIndexOutOfBoundsException.
        this.recorderStatus = tmpRecorderStatus == -1 ? null : RecorderStatus.values()[tmpRecorderStatus];
    }

    public static final Parcelable.Creator<LocalRecorderStatusResponse> CREATOR = new Parcelable.Creator<LocalRecorderStatusResponse>() {
        @Override
        public LocalRecorderStatusResponse createFromParcel(Parcel source) {
            return new LocalRecorderStatusResponse(source);
        }

        @Override
        public LocalRecorderStatusResponse[] newArray(int size) {
            return new LocalRecorderStatusResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
