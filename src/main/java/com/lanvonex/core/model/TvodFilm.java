/*
 * Holds one rentable film's catalogue data: titles, description, videos, trailers, credits,
 * categories, audio languages, review rating and age flags. Gson fills the fields through their
 * serialized names. The same data also moves between Android components as a Parcelable, and
 * writeToParcel and the Parcel constructor must list the fields in the same order, because each
 * read consumes the next value written. Nested videos, trailers, categories and the review rating
 * are parcelled through their own Creators.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvodFilm implements Parcelable {

    @SerializedName("description")
    public final String description;

    @SerializedName("videos")
    public final List<TvodVideo> videos;

    @SerializedName("title")
    public final String title;

    @SerializedName("original_title")
    public final String originalTitle;

    @SerializedName("audio_languages")
    public final List<String> audioLanguages;

    /**
     * Kept private and exposed only as its first element through getTrailer.
     */
    @SerializedName("trailers")
    private final List<TvodTrailer> trailers;

    @SerializedName("credits")
    public final Map<String, List<TvodCredit>> credits;

    @SerializedName("image_url")
    public final String imageUrl;

    @SerializedName("adult")
    public final boolean adult;

    @SerializedName("year")
    public final int year;

    @SerializedName("image_token")
    public final String imageToken;

    @SerializedName("runtime")
    public final long runtimeInSeconds;

    @SerializedName("age_limit")
    public final int ageLimit;

    @SerializedName("id")
    public final long id;

    @SerializedName("categories")
    public final List<TvodCategory> categories;

    @SerializedName("homedia_review_rating")
    public final HomediaReviewRating homediaReviewRating;

    public TvodFilm(String description, List<TvodVideo> videos, String title, String originalTitle, List<String> audioLanguages, List<TvodTrailer> trailers, Map<String, List<TvodCredit>> credits, String imageUrl, boolean adult, int year, String imageToken, long runtimeInSeconds, int ageLimit, long id, List<TvodCategory> categories, HomediaReviewRating homediaReviewRating) {
        this.description = description;
        this.videos = videos;
        this.title = title;
        this.originalTitle = originalTitle;
        this.audioLanguages = audioLanguages;
        this.trailers = trailers;
        this.credits = credits;
        this.imageUrl = imageUrl;
        this.adult = adult;
        this.year = year;
        this.imageToken = imageToken;
        this.runtimeInSeconds = runtimeInSeconds;
        this.ageLimit = ageLimit;
        this.id = id;
        this.categories = categories;
        this.homediaReviewRating = homediaReviewRating;
    }

    /**
     * Returns null when the list is null or empty, and otherwise only the first trailer, so any
     * later trailers are never exposed.
     */
    public TvodTrailer getTrailer() {
        if (trailers == null || trailers.isEmpty()) {
            return null;
        }
        return trailers.get(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        // writeTypedList writes the element count and then each element; the reader rebuilds the
        // list with the element type's CREATOR, and a null list comes back as null.
        dest.writeTypedList(this.videos);
        dest.writeString(this.title);
        dest.writeString(this.originalTitle);
        dest.writeStringList(this.audioLanguages);
        dest.writeTypedList(this.trailers);
        dest.writeString(this.imageUrl);
        dest.writeByte(this.adult ? (byte) 1 : (byte) 0);
        dest.writeInt(this.year);
        dest.writeString(this.imageToken);
        dest.writeLong(this.runtimeInSeconds);
        dest.writeInt(this.ageLimit);
        dest.writeLong(this.id);
        dest.writeTypedList(this.categories);
        // The rating is written with its class so readParcelable can rebuild it with the
        // HomediaReviewRating class loader.
        dest.writeParcelable(this.homediaReviewRating, flags);
    }

    protected TvodFilm(Parcel in) {
        this.description = in.readString();
        // The reads must stay in the same order as writeToParcel; moving one line here shifts
        // every value read after it.
        this.videos = in.createTypedArrayList(TvodVideo.CREATOR);
        this.title = in.readString();
        this.originalTitle = in.readString();
        this.audioLanguages = in.createStringArrayList();
        this.trailers = in.createTypedArrayList(TvodTrailer.CREATOR);
        this.imageUrl = in.readString();
        this.adult = in.readByte() != 0;
        this.year = in.readInt();
        this.imageToken = in.readString();
        this.runtimeInSeconds = in.readLong();
        this.ageLimit = in.readInt();
        this.id = in.readLong();
        this.categories = in.createTypedArrayList(TvodCategory.CREATOR);
        this.homediaReviewRating = in.readParcelable(HomediaReviewRating.class.getClassLoader());
        this.credits = new HashMap<>();
    }

    public static final Creator<TvodFilm> CREATOR = new Creator<TvodFilm>() {
        @Override
        public TvodFilm createFromParcel(Parcel source) {
            return new TvodFilm(source);
        }

        @Override
        public TvodFilm[] newArray(int size) {
            return new TvodFilm[size];
        }
    };
}
