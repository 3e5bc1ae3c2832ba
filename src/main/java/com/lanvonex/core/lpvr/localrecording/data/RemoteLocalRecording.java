/*
 * Holds one recording read from JSON through Gson's @SerializedName keys, and passes it between
 * Android components as a Parcelable. writeToParcel() and the Parcel constructor use the same
 * field order: id, channel, start, end, program id, title, status, completion time. That order
 * differs from the declaration order, so any added or removed field must be changed in both
 * methods together. getEndTimeMillis() parses the stored end string on each call.
 */
package com.lanvonex.core.lpvr.localrecording.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.util.ProgramTimeFormatter;

public class RemoteLocalRecording implements LocalRecordingInfo, Parcelable {

    @SerializedName("recording_id")
    private final long recordingId;

    @SerializedName("cid")
    private final String channelId;

    @SerializedName("title")
    private final String title;

    @SerializedName("start")
    private final String startTime;

    @SerializedName("end")
    private final String endTime;

    @SerializedName("program_id")
    private final long programId;

    @SerializedName("status_code")
    private final int statusCode;

    @SerializedName("completed_at")
    private final String completedAt;

    /**
     * The reads must mirror writeToParcel() exactly; reading title before programId, for example,
     * would misread the data and shift every later field.
     */
    protected RemoteLocalRecording(Parcel in) {
        recordingId = in.readLong();
        channelId = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        programId = in.readLong();
        title = in.readString();
        statusCode = in.readInt();
        completedAt = in.readString();
    }

    @Override
    public long getRemoteRecordingId() {
        return recordingId;
    }

    public long getEndTimeMillis() {
        return ProgramTimeFormatter.parseToMillis(endTime);
    }

    @Override
    public long getProgramId() {
        return programId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public static final Creator<RemoteLocalRecording> CREATOR = new Creator<RemoteLocalRecording>() {
        @Override
        public RemoteLocalRecording createFromParcel(Parcel in) {
            return new RemoteLocalRecording(in);
        }

        @Override
        public RemoteLocalRecording[] newArray(int size) {
            return new RemoteLocalRecording[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(recordingId);
        dest.writeString(channelId);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeLong(programId);
        dest.writeString(title);
        dest.writeInt(statusCode);
        dest.writeString(completedAt);
    }

}
