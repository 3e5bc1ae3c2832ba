/*
 * Holds a video's age rating, made up of a numeric age limit, an adult flag and a text
 * description, and parcels them in that fixed order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TvodRating implements Parcelable {

    @SerializedName("age_limit")
    public final int ageLimit;

    @SerializedName("adult")
    public final boolean adult;

    @SerializedName("description")
    public final String description;

    public TvodRating(int ageLimit, boolean adult, String description) {
        this.ageLimit = ageLimit;
        this.adult = adult;
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ageLimit);
        // The adult flag is stored as a byte, 1 or 0, and read back as true for any nonzero byte;
        // the read order in the Parcel constructor must match these writes.
        dest.writeByte(this.adult ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
    }

    protected TvodRating(Parcel in) {
        this.ageLimit = in.readInt();
        this.adult = in.readByte() != 0;
        this.description = in.readString();
    }

    public static final Creator<TvodRating> CREATOR = new Creator<TvodRating>() {
        @Override
        public TvodRating createFromParcel(Parcel source) {
            return new TvodRating(source);
        }

        @Override
        public TvodRating[] newArray(int size) {
            return new TvodRating[size];
        }
    };
}
