/*
 * Adapts an on-demand video to the ProgramBaseInfo interface and stores only a title, subtitle,
 * logo, image token and duration. Members tied to a scheduled broadcast return fixed values: null
 * for the cid and episode title, -1 for start and end, 0 for ids and progress, and false for the
 * recording checks. It parcels its five stored fields in declaration order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AvodVideoInfo implements ProgramBaseInfo {

    private final String title;
    private final String subtitle;
    private final String logo;
    private final String imageToken;
    private final long durationInMillis;

    public AvodVideoInfo(final String title, final String subtitle, final String logo,
                         final String imageToken, final long durationInMillis) {
        this.title = title;
        this.subtitle = subtitle;
        this.logo = logo;
        this.imageToken = imageToken;
        this.durationInMillis = durationInMillis;
    }


    @Override
    public long getDurationInMillis() {
        return durationInMillis;
    }

    @Override
    public String getCid() {
        return null;
    }

    /**
     * -1 is returned because no end time is stored; getDurationInMillis is the only time value
     * this type carries.
     */
    @Override
    public long getEndInMillis() {
        return -1;
    }

    @Override
    public String getEpisodeTitle() {
        return null;
    }

    @Override
    public String getImageToken() {
        return imageToken;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    @Override
    public long getProgramId() {
        // There is no program id to report, so 0 is returned.
        return 0;
    }

    @Override
    public float getProgress() {
        return 0;
    }

    @Override
    public int getSeriesId() {
        return 0;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public long getStartInMillis() {
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean hideUnlessRecording() {
        return false;
    }

    @Override
    public boolean isSeriesRecordingEligible() {
        return false;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.logo);
        dest.writeString(this.imageToken);
        dest.writeLong(this.durationInMillis);
    }

    /**
     * Reads the five fields in the order writeToParcel wrote them: title, subtitle, logo, image
     * token, duration.
     */
    protected AvodVideoInfo(final Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.logo = in.readString();
        this.imageToken = in.readString();
        this.durationInMillis = in.readLong();
    }

    public static final Parcelable.Creator<AvodVideoInfo> CREATOR = new Parcelable.Creator<AvodVideoInfo>() {
        @Override
        public AvodVideoInfo createFromParcel(final Parcel source) {
            return new AvodVideoInfo(source);
        }

        @Override
        public AvodVideoInfo[] newArray(final int size) {
            return new AvodVideoInfo[size];
        }
    };
}
