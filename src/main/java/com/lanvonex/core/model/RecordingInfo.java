/*
 * Immutable value object for one recording: its cid, time window, program and series ids, titles,
 * image references, level, expiration and a playback position. It implements ProgramBaseInfo so it
 * can stand wherever that interface is expected, and Parcelable so it can cross Android parcels
 * through CREATOR and the protected Parcel constructor. The duration is never taken from input;
 * both constructors derive it from start and end through TimeUtilsKt.minutesBetween. equals and
 * hashCode cover the same sixteen input fields and leave out the derived duration.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonex.core.util.TimeUtilsKt;

import java.util.Objects;

public class RecordingInfo implements ProgramBaseInfo {
    private final String episodeTitle;
    private final String imageToken;
    private final String expiration;
    private final long id;
    private final String cid;
    private final long startInMillis;
    private final long endInMillis;
    private final long programId;
    private final String title;
    private final String imageUrl;
    private final String imageUrlLarge;
    private final boolean partial;
    private final String level;
    private final int tvSeriesId;
    private final boolean isSeriesRecordingEligible;
    /**
     * Compared against startInMillis and endInMillis, so it lies on the same time scale as the
     * window; getRecordingPositionInMillis treats exactly -1 as no position, while getProgress
     * treats any negative value that way.
     */
    private final long positionInMillis;
    /**
     * Derived, not passed in: both constructors fill it from start and end, and it is neither
     * parceled nor part of equals or hashCode.
     */
    private final long durationInMillis;

    /**
     * The argument order differs from both the field order and the parcel order: image_url is the
     * eighth argument and positionInMillis the tenth. Several String and long arguments sit next
     * to each other, so a swapped pair still compiles.
     */
    @SuppressWarnings("squid:S00107")
    public RecordingInfo(long id, String cid, long startInMillis, long endInMillis, long programId,
                         String title, String episodeTitle, String image_url, String imageUrlLarge, long positionInMillis,
                         boolean partial, String level, String imageToken, int tvSeriesId,
                         boolean isSeriesRecordingEligible, String expiration) {
        this.id = id;
        this.cid = cid;
        this.programId = programId;
        this.title = title;
        this.episodeTitle = episodeTitle;
        this.imageUrl = image_url;
        this.imageUrlLarge = imageUrlLarge;
        this.partial = partial;
        this.level = level;
        this.imageToken = imageToken;
        this.tvSeriesId = tvSeriesId;
        this.isSeriesRecordingEligible = isSeriesRecordingEligible;
        this.expiration = expiration;
        this.startInMillis = startInMillis;
        this.endInMillis = endInMillis;
        // The Parcel constructor repeats this same derivation, so any change to how the duration
        // is computed has to be made in both places.
        this.durationInMillis = TimeUtilsKt.minutesBetween(startInMillis, endInMillis);
        this.positionInMillis = positionInMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means an instance of a subclass is
        // never equal to a plain RecordingInfo.
        if (obj == null || RecordingInfo.class != obj.getClass()) {
            return false;
        }
        RecordingInfo that = (RecordingInfo) obj;
        return id == that.id && programId == that.programId && partial == that.partial
                && tvSeriesId == that.tvSeriesId && isSeriesRecordingEligible == that.isSeriesRecordingEligible
                && Objects.equals(cid, that.cid) && startInMillis == that.startInMillis && endInMillis == that.endInMillis
                && Objects.equals(title, that.title) && Objects.equals(episodeTitle, that.episodeTitle)
                && Objects.equals(imageUrl, that.imageUrl) && Objects.equals(imageUrlLarge, that.imageUrlLarge)
                && positionInMillis == that.positionInMillis && Objects.equals(level, that.level)
                && Objects.equals(imageToken, that.imageToken) && Objects.equals(expiration, that.expiration);

    }

    @Override
    public String getCid() {
        return this.cid;
    }

    @Override
    public long getDurationInMillis() {
        return durationInMillis;
    }

    @Override
    public long getEndInMillis() {
        return this.endInMillis;
    }

    @Override
    public String getEpisodeTitle() {
        return this.episodeTitle;
    }

    public String getExpiration() {
        return this.expiration;
    }

    public long getId() {
        return this.id;
    }

    @Override
    public String getImageToken() {
        return this.imageToken;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getImageUrlLarge() {
        return imageUrlLarge;
    }

    public String getLevel() {
        return level;
    }

    public long getPositionInMillis() {
        return positionInMillis;
    }

    @Override
    public long getProgramId() {
        return this.programId;
    }

    @Override
    public float getProgress() {
        // Returns 0 when there is no position or the recording has not started yet; otherwise it
        // returns the share of the window covered, for example start 1000, end 5000 and position
        // 3000 give 2000 / 4000 = 0.5.
        if (positionInMillis < 0L || TimeUtilsKt.isInFuture(startInMillis)) {
            return 0.0f;
        }
        return (positionInMillis - startInMillis) / (float) (endInMillis - startInMillis);
    }

    // Returns 0 if no position was set or the position lies after the end, otherwise the time elapsed since recording start
    public long getRecordingPositionInMillis() {
        // Only exactly -1 counts as unset here. Example: start 1000, end 5000, position 4000 gives
        // minutesBetween(1000, 4000), while position 6000 lies after the end and gives 0.
        long position = getPositionInMillis();
        return position == -1L ? 0L :
                TimeUtilsKt.isAfter(position, endInMillis) ? 0L : TimeUtilsKt.minutesBetween(startInMillis, position);
    }

    @Override
    public int getSeriesId() {
        return this.tvSeriesId;
    }

    @Override
    public long getStartInMillis() {
        return this.startInMillis;
    }

    @Override
    public String getSubtitle() {
        // Returns the episode title, the same value as getEpisodeTitle.
        return this.episodeTitle;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public int getTvSeriesId() {
        // Returns the same value as getSeriesId.
        return this.tvSeriesId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, cid, startInMillis, endInMillis, programId, title, episodeTitle, imageUrl,
                imageUrlLarge, positionInMillis, partial, level, imageToken, tvSeriesId, isSeriesRecordingEligible, expiration);
    }

    public boolean isPartial() {
        return partial;
    }

    @Override
    public String getLogo() {
        // Recordings carry no logo, so this always returns null.
        return null;
    }

    @Override
    public boolean isSeriesRecordingEligible() {
        return isSeriesRecordingEligible;
    }

    @Override
    public boolean hideUnlessRecording() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is a contract with the Parcel constructor, which must read the same
        // types in the same order. Booleans go out as bytes 1 or 0.
        dest.writeLong(this.id);
        dest.writeLong(this.startInMillis);
        dest.writeLong(this.endInMillis);
        dest.writeLong(this.positionInMillis);
        dest.writeString(this.cid);
        dest.writeLong(this.programId);
        dest.writeString(this.title);
        dest.writeString(this.episodeTitle);
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageUrlLarge);
        dest.writeByte(this.partial ? (byte) 1 : (byte) 0);
        dest.writeString(this.level);
        dest.writeString(this.imageToken);
        dest.writeInt(this.tvSeriesId);
        dest.writeByte(this.isSeriesRecordingEligible ? (byte) 1 : (byte) 0);
        dest.writeString(this.expiration);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; a byte is read back as true
     * when it is non-zero.
     */
    protected RecordingInfo(final Parcel in) {
        this.id = in.readLong();
        this.startInMillis = in.readLong();
        this.endInMillis = in.readLong();
        this.positionInMillis = in.readLong();
        this.cid = in.readString();
        this.programId = in.readLong();
        this.title = in.readString();
        this.episodeTitle = in.readString();
        this.imageUrl = in.readString();
        this.imageUrlLarge = in.readString();
        this.partial = in.readByte() != 0;
        this.level = in.readString();
        this.imageToken = in.readString();
        this.tvSeriesId = in.readInt();
        this.isSeriesRecordingEligible = in.readByte() != 0;
        this.expiration = in.readString();
        // The duration is not in the parcel, so it is derived again from the start and end just
        // read.
        this.durationInMillis = TimeUtilsKt.minutesBetween(startInMillis, endInMillis);
    }

    /**
     * Android finds this creator through the public static CREATOR field when it rebuilds
     * instances from a parcel.
     */
    public static final Parcelable.Creator<RecordingInfo> CREATOR = new Parcelable.Creator<RecordingInfo>() {
        @Override
        public RecordingInfo createFromParcel(Parcel source) {
            return new RecordingInfo(source);
        }

        @Override
        public RecordingInfo[] newArray(int size) {
            return new RecordingInfo[size];
        }
    };
}
