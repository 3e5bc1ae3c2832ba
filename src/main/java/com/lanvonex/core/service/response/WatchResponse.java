/*
 * Describes a playback grant: the stream info, an optional usage limit, the point at which a youth
 * protection PIN becomes required, and two flags from the server. The -1 defaults mark the limit
 * and the PIN time as absent, and getUsageLeft turns the limit into a Joda Duration only when it
 * is zero or more. Parceling writes the base fields first, and the reading constructor must match
 * the order noted on writeToParcel.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.StreamInfo;

import java.io.Serializable;

import org.joda.time.Duration;

public class WatchResponse extends ZapiResponse implements Serializable {


    @SerializedName("stream")
    private StreamInfo streamInfo;

    @SerializedName("restricted_usage_expiration")
    private long usageLeftInSeconds = -1;

    /**
     * Uses the same -1 convention as the usage limit, but no getter here interprets it, so callers
     * receive the raw value, including -1.
     */
    @SerializedName("youth_protection_pin_required_at")
    private long pinRequiredAtTimestampInSeconds = -1;

    @SerializedName("register_timeshift_allowed")
    private boolean registerTimeshiftAllowed;

    @SerializedName("drm_limit_applied")
    private boolean drmLimitApplied;

    public WatchResponse() {
    }

    public long getPinRequiredAtTimestampInSeconds() {
        return pinRequiredAtTimestampInSeconds;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    // Returns null when no usage restriction is set
    public Duration getUsageLeft() {
        // Seconds are multiplied by 1000 before reaching Duration, e.g. 90 becomes 90000.
        return usageLeftInSeconds < 0 ? null : new Duration(usageLeftInSeconds * 1000);
    }

    public boolean isDrmLimitApplied() {
        return drmLimitApplied;
    }

    public boolean isRegisterTimeshiftAllowed() {
        return registerTimeshiftAllowed;
    }

    @Override
    public String toString() {
        return "WatchResponse{"
                + "streamInfo=" + streamInfo
                + ", usageLeftInSeconds=" + usageLeftInSeconds
                + ", pinRequiredAtTimestampInSeconds=" + pinRequiredAtTimestampInSeconds
                + ", registerTimeshiftAllowed=" + registerTimeshiftAllowed
                + ", isDrmLimitApplied=" + drmLimitApplied
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reading constructor: base fields, stream, the two longs, then
        // the DRM flag and the timeshift flag as ints.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.streamInfo, flags);
        dest.writeLong(this.usageLeftInSeconds);
        dest.writeLong(this.pinRequiredAtTimestampInSeconds);
        dest.writeInt(drmLimitApplied ? 1 : 0);
        dest.writeInt(registerTimeshiftAllowed ? 1 : 0);
    }

    protected WatchResponse(Parcel in) {
        super(in);
        this.streamInfo = in.readParcelable(StreamInfo.class.getClassLoader());
        this.usageLeftInSeconds = in.readLong();
        this.pinRequiredAtTimestampInSeconds = in.readLong();
        // Only an exact 1 reads back as true, matching the 1 or 0 written for each flag.
        this.drmLimitApplied = in.readInt() == 1;
        this.registerTimeshiftAllowed = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WatchResponse> CREATOR = new Creator<WatchResponse>() {
        @Override
        public WatchResponse createFromParcel(Parcel source) {
            return new WatchResponse(source);
        }

        @Override
        public WatchResponse[] newArray(int size) {
            return new WatchResponse[size];
        }
    };
}
