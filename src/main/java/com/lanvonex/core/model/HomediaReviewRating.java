/*
 * Holds a TVOD film's star rating as Gson-mapped text and makes it Parcelable so it can be passed
 * between Android components.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The review rating of a TVOD film; stars is text such as "3.5".
 */
public class HomediaReviewRating implements Parcelable {
    /**
     * Public and final, so the rating cannot change after construction or unparcelling.
     */
    @SerializedName("stars")
    public final String stars;

    public HomediaReviewRating(String stars) {
        this.stars = stars;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written; the Parcel constructor reads it back with readString, so a null
        // rating survives the round trip.
        dest.writeString(this.stars);
    }

    protected HomediaReviewRating(Parcel in) {
        this.stars = in.readString();
    }

    public static final Creator<HomediaReviewRating> CREATOR = new Creator<HomediaReviewRating>() {
        @Override
        public HomediaReviewRating createFromParcel(Parcel source) {
            return new HomediaReviewRating(source);
        }

        @Override
        public HomediaReviewRating[] newArray(int size) {
            return new HomediaReviewRating[size];
        }
    };
}
