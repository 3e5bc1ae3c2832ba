/*
 * Models one broadcast program with its times already in epoch milliseconds, serves it to the UI
 * through the ProgramBaseInfo and RecallableShow interfaces, and carries it between Android
 * components as a Parcelable. Objects come from the main constructor, from emptyProgramInfoWithCid
 * as a placeholder for a channel, or from a Parcel; writeToParcel and the Parcel constructor must
 * list the same fields in the same order. Credits are held as raw JSON in CreditsInfoJson and
 * parsed into CreditsInfo only when getCredits is called. Equality compares nearly every field,
 * while ordering compares start time alone.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.util.TimeUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTimeUtils;

public class ProgramInfo implements ProgramBaseInfo, Comparable<ProgramInfo>, RecallableShow {
    /**
     * Builds a placeholder that carries only the channel id: id is -1, strings are empty, times
     * and counts are 0, credits, episode and season are null, and the null genre list becomes an
     * empty one in the constructor.
     */
    public static ProgramInfo emptyProgramInfoWithCid(String cid) {
        return new ProgramInfo(-1, "", "",
                0, 0, cid, new ArrayList<>(), new ArrayList<>(),
                false, "", "",
                0, 0, "", null,
                null, 0, false, false,
                "", 0, 0, false, false, 0);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, so a new field must go in at the
     * same position in both. genresList is filled with addAll because its field initializer has
     * already created the list before this body runs, even though the declaration appears further
     * down.
     */
    protected ProgramInfo(final Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.episodeTitle = in.readString();
        this.startInMillis = in.readLong();
        this.endInMillis = in.readLong();
        this.imageToken = in.readString();
        this.cid = in.readString();
        this.description = in.readString();
        this.blackout = in.readByte() != 0;
        // Fresh lists are created before readList, because readList appends into a list it is
        // given rather than returning one.
        this.categoryList = new ArrayList<>();
        in.readList(this.categoryList, String.class.getClassLoader());
        this.categoryIds = new ArrayList<>();
        in.readList(this.categoryIds, Integer.class.getClassLoader());
        this.selectiveRecallUntilInMillis = in.readLong();
        this.productionYear = in.readInt();
        this.productionCountryCode = in.readString();
        genresList.addAll(in.createStringArrayList());
        this.credits = in.readParcelable(CreditsInfoJson.class.getClassLoader());
        this.seriesId = in.readInt();
        this.isSeriesRecordingEligible = in.readByte() != 0;
        this.recordingEligible = in.readByte() != 0;
        this.fsk = in.readString();
        // readValue pairs with writeValue, so a null episode or season comes back as null instead
        // of 0.
        this.episode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.season = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hideUnlessRecording = in.readByte() != 0;
        this.continueWatching = in.readByte() != 0;
        this.durationInMillis = in.readLong();
    }

    /**
     * Android uses this public static CREATOR to rebuild instances; it delegates to the protected
     * Parcel constructor.
     */
    public final static Parcelable.Creator<ProgramInfo> CREATOR = new Creator<ProgramInfo>() {
        @Override
        public ProgramInfo createFromParcel(final Parcel source) {
            return new ProgramInfo(source);
        }

        @Override
        public ProgramInfo[] newArray(final int size) {
            return new ProgramInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("checkstyle:CyclomaticComplexity")
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || ProgramInfo.class != o.getClass()) return false;
        ProgramInfo programInfo = (ProgramInfo) o;
        return id == programInfo.id
                && startInMillis == programInfo.startInMillis
                && endInMillis == programInfo.endInMillis
                && blackout == programInfo.blackout
                && selectiveRecallUntilInMillis == programInfo.selectiveRecallUntilInMillis
                && productionYear == programInfo.productionYear
                && seriesId == programInfo.seriesId
                && isSeriesRecordingEligible == programInfo.isSeriesRecordingEligible
                && recordingEligible == programInfo.recordingEligible
                && Objects.equals(episode, programInfo.episode)
                && Objects.equals(season, programInfo.season)
                && Objects.equals(title, programInfo.title)
                && Objects.equals(episodeTitle, programInfo.episodeTitle)
                && Objects.equals(imageToken, programInfo.imageToken)
                && Objects.equals(cid, programInfo.cid)
                && Objects.equals(description, programInfo.description)
                && Objects.equals(categoryList, programInfo.categoryList)
                && Objects.equals(categoryIds, programInfo.categoryIds)
                && Objects.equals(productionCountryCode, programInfo.productionCountryCode)
                && Objects.equals(genresList, programInfo.genresList)
                && Objects.equals(credits, programInfo.credits)
                && Objects.equals(fsk, programInfo.fsk)
                && this.hideUnlessRecording == programInfo.hideUnlessRecording
                && this.continueWatching == programInfo.continueWatching;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects always get equal hash
        // codes.
        return Objects.hash(id, title, episodeTitle, startInMillis, endInMillis, imageToken, cid, description, blackout,
                categoryList, categoryIds, selectiveRecallUntilInMillis, productionYear, productionCountryCode,
                genresList, credits, seriesId, isSeriesRecordingEligible, recordingEligible, fsk, episode,
                season, hideUnlessRecording, continueWatching);
    }

    @Override
    public String toString() {
        return "ProgramInfo{"
                + "id=" + id
                + ", title='" + title + '\''
                + ", episodeTitle='" + episodeTitle + '\''
                + ", startInSeconds=" + startInMillis
                + ", endInSeconds=" + endInMillis
                + ", imageToken='" + imageToken + '\''
                + ", cid='" + cid + '\''
                + ", description='" + description + '\''
                + ", blackout=" + blackout
                + ", categoryList=" + categoryList
                + ", categoryIds='" + categoryIds + '\''
                + ", selectiveRecallUntilInSeconds=" + selectiveRecallUntilInMillis
                + ", productionYear=" + productionYear
                + ", productionCountryCode='" + productionCountryCode + '\''
                + ", genresList=" + genresList
                + ", credits=" + credits
                + ", seriesId=" + seriesId
                + ", isSeriesRecordingEligible=" + isSeriesRecordingEligible
                + ", recordingEligible=" + recordingEligible
                + ", fsk='" + fsk + '\''
                + ", episode=" + episode
                + ", season=" + season
                + ", hideUnlessRecording=" + hideUnlessRecording
                + '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.episodeTitle);
        dest.writeLong(this.startInMillis);
        dest.writeLong(this.endInMillis);
        dest.writeString(this.imageToken);
        dest.writeString(this.cid);
        dest.writeString(this.description);
        // Each boolean travels as one byte, 1 for true and 0 for false, matching the != 0 checks
        // on the read side.
        dest.writeByte(this.blackout ? (byte) 1 : (byte) 0);
        dest.writeList(this.categoryList);
        dest.writeList(this.categoryIds);
        dest.writeLong(this.selectiveRecallUntilInMillis);
        dest.writeInt(this.productionYear);
        dest.writeString(this.productionCountryCode);
        dest.writeStringList(this.genresList);
        // writeParcelable also accepts a null credits object; the constructor reads it back with
        // the CreditsInfoJson class loader.
        dest.writeParcelable(credits, flags);
        dest.writeInt(this.seriesId);
        dest.writeByte(this.isSeriesRecordingEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.recordingEligible ? (byte) 1 : (byte) 0);
        dest.writeString(this.fsk);
        dest.writeValue(this.episode);
        dest.writeValue(this.season);
        dest.writeByte(this.hideUnlessRecording ? (byte) 1 : (byte) 0);
        dest.writeByte(this.continueWatching ? (byte) 1 : (byte) 0);
        dest.writeLong(this.durationInMillis);
    }

    /**
     * Shared Gson instance obtained once from GsonProvider when the class loads.
     */
    public static final Gson gson = GsonProvider.gson();

    private final long id;
    private final String title;
    private final String episodeTitle;
    private final long startInMillis;
    private final long endInMillis;

    private final String imageToken;

    private final String cid;

    private final String description;

    private final boolean blackout;

    private final List<String> categoryList;

    private final List<Integer> categoryIds;

    private final long selectiveRecallUntilInMillis;

    private final int productionYear;

    private final String productionCountryCode;

    /**
     * Each object owns its own genre list: constructors copy entries in with addAll instead of
     * keeping the caller's list, so later changes to the caller's list do not reach it.
     */
    private final List<String> genresList = new ArrayList<>();

    private final CreditsInfoJson credits;

    private final int seriesId;

    private final boolean isSeriesRecordingEligible;

    private final boolean recordingEligible;

    private final String fsk;

    private final Integer episode;

    private Integer season;

    private boolean hideUnlessRecording;

    private boolean continueWatching;

    /**
     * Length of the program as supplied by the caller, stored apart from start and end and read by
     * getProgress.
     */
    private final long durationInMillis;

    public ProgramInfo(
            final long id,
            final String title,
            final String episodeTitle,
            final long startInMillis,
            final long endInMillis,
            final String cid,
            final List<String> categoryList,
            final List<Integer> categoryIds,
            final boolean blackout,
            final String description,
            final String imageToken,
            final long selectiveRecallUntilInMillis,
            final int productionYear,
            final String productionCountryCode,
            final CreditsInfoJson credits,
            final List<String> genresList,
            final int seriesId,
            final boolean isSeriesRecordingEligible,
            final boolean recordingEligible,
            final String fsk,
            final Integer episode,
            final Integer season,
            final boolean hideUnlessRecording,
            final boolean continueWatching,
            final long durationInMillis
    ) {
        this.id = id;
        this.title = title;
        this.episodeTitle = episodeTitle;
        this.startInMillis = startInMillis;
        this.endInMillis = endInMillis;
        this.cid = cid;
        // categoryList and categoryIds are stored as given, so a null stays null and the caller's
        // list is shared, unlike genresList.
        this.categoryList = categoryList;
        this.categoryIds = categoryIds;
        this.blackout = blackout;
        this.description = description;
        this.imageToken = imageToken;
        this.selectiveRecallUntilInMillis = selectiveRecallUntilInMillis;
        this.productionYear = productionYear;
        this.productionCountryCode = productionCountryCode;
        this.credits = credits;
        // A null genre list adds nothing and leaves genresList empty.
        this.genresList.addAll(genresList == null ? new ArrayList<>() : genresList);
        this.seriesId = seriesId;
        this.isSeriesRecordingEligible = isSeriesRecordingEligible;
        this.recordingEligible = recordingEligible;
        this.fsk = fsk;
        this.episode = episode;
        this.season = season;
        this.hideUnlessRecording = hideUnlessRecording;
        this.continueWatching = continueWatching;
        this.durationInMillis = durationInMillis;
    }

    public long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isBlackout() {
        return blackout;
    }

    /**
     * Start and end are held as epoch milliseconds already, so no date parsing happens on this
     * path.
     */
    @Override
    public long getStartInMillis() {
        return startInMillis;
    }

    @Override
    public long getEndInMillis() {
        return endInMillis;
    }

    @Override
    public long getDurationInMillis() {
        return durationInMillis;
    }

    /**
     * Returns episodeTitle as is, which can be null; getEpisodeTitle below returns "" instead.
     */
    @Override
    public String getSubtitle() {
        return episodeTitle;
    }

    @Override
    public String getImageToken() {
        return imageToken;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Never null, because a null episodeTitle becomes an empty string.
     */
    @Override
    public String getEpisodeTitle() {
        return episodeTitle == null ? "" : episodeTitle;
    }

    @Override
    public String getCid() {
        return cid;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object and in equals
     * and hashCode.
     */
    public List<String> getCategoryList() {
        return categoryList;
    }

    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    @Override
    public long getSelectiveRecallUntilInMillis() {
        return selectiveRecallUntilInMillis;
    }

    public int getProductionYear() {
        return productionYear;
    }

    public String getProductionCountryCode() {
        return productionCountryCode;
    }

    /**
     * Returns the internal list, not a copy, so adding to it changes this object's equality and
     * hash.
     */
    public List<String> getGenresList() {
        return genresList;
    }

    /**
     * Returns null when credits is null or StringUtils.isBlank(credits.json) is true. Otherwise it parses
     * credits.json anew on every call, so callers never share a result.
     */
    public CreditsInfo getCredits() {
        return credits == null || StringUtils.isBlank(credits.json)
                ? null
                : GsonProvider.gson().fromJson(credits.json, CreditsInfo.class);
    }

    /**
     * Applies the same null-or-blank rule as getCredits but returns the raw JSON without parsing
     * it, which is the cheaper call when only the text is needed.
     */
    public String getCreditsJsonString() {
        return credits == null || StringUtils.isBlank(credits.json)
                ? null
                : credits.json;
    }

    @Override
    public int getSeriesId() {
        return seriesId;
    }

    @Override
    public boolean isSeriesRecordingEligible() {
        return isSeriesRecordingEligible;
    }

    public boolean isRecordingEligible() {
        return recordingEligible;
    }

    public String getFsk() {
        return fsk;
    }

    public Integer getEpisode() {
        return episode;
    }

    public Integer getSeason() {
        return season;
    }

    /**
     * Orders by start time only, so two different programs that start in the same millisecond
     * compare as 0 even though equals is false; a sorted set or map keyed on this order keeps only
     * one of them.
     */
    @Override
    public int compareTo(final ProgramInfo o) {
        return Long.compare(this.startInMillis, o.getStartInMillis());
    }

    /**
     * This type holds no logo, so null is always returned.
     */
    @Override
    public String getLogo() {
        return null;
    }

    /**
     * Returns the same value as getId, under the interface's name.
     */
    @Override
    public long getProgramId() {
        return id;
    }

    @Override
    public float getProgress() {
        // A program that has not started reports 0 and one that has ended reports 1; only a
        // program running now reaches the computed ratio, which divides the minutes since start,
        // counted up to DateTimeUtils.currentTimeMillis, by the stored durationInMillis value.
        if (TimeUtilsKt.isInFuture(this.startInMillis)) {
            return 0f;
        } else if (TimeUtilsKt.isInPast(this.endInMillis)) {
            return 1f;
        } else {
            long minutesAlreadyPlayed = TimeUtilsKt.minutesBetween(startInMillis, DateTimeUtils.currentTimeMillis());
            long duration = durationInMillis;
            return (float) minutesAlreadyPlayed / (float) duration;
        }
    }

    @Override
    public boolean hideUnlessRecording() {
        return hideUnlessRecording;
    }

    public boolean continueWatching() {
        return continueWatching;
    }
}
