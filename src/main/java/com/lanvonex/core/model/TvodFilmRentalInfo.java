/*
 * Presents a rented film through the ProgramBaseInfo interface while carrying only a title and a
 * duration in milliseconds. Every other interface method returns a fixed value: null for strings,
 * -1 for start and end times, 0 for ids and progress, and false for the flags. Only the title and
 * the duration are parcelled, written and read in that order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TvodFilmRentalInfo implements ProgramBaseInfo {

    private final String title;
    private final long durationInMillis;

    public TvodFilmRentalInfo(String title, long durationInMillis) {
        this.title = title;
        this.durationInMillis = durationInMillis;
    }

    @Override
    public long getDurationInMillis() {
        return durationInMillis;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeLong(this.durationInMillis);
    }

    protected TvodFilmRentalInfo(Parcel in) {
        this.title = in.readString();
        this.durationInMillis = in.readLong();
    }

    public static final Parcelable.Creator<TvodFilmRentalInfo> CREATOR = new Parcelable.Creator<TvodFilmRentalInfo>() {
        @Override
        public TvodFilmRentalInfo createFromParcel(Parcel source) {
            return new TvodFilmRentalInfo(source);
        }

        @Override
        public TvodFilmRentalInfo[] newArray(int size) {
            return new TvodFilmRentalInfo[size];
        }
    };

    @Override
    public String getCid() {
        return null;
    }

    /**
     * Start and end both return -1, so any span worked out from them is 0; getDurationInMillis is
     * the only source of the length.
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
        return null;
    }

    @Override
    public boolean isSeriesRecordingEligible() {
        return false;
    }

    @Override
    public String getLogo() {
        return null;
    }

    /**
     * Program and series ids are 0, and the cid is null, so these values never identify a
     * broadcast or series.
     */
    @Override
    public long getProgramId() {
        return 0;
    }

    @Override
    public int getSeriesId() {
        return 0;
    }

    @Override
    public long getStartInMillis() {
        return -1;
    }

    @Override
    public boolean hideUnlessRecording() {
        return false;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    /**
     * Always reports 0, whatever the playback position of the rental.
     */
    @Override
    public float getProgress() {
        return 0;
    }
}
