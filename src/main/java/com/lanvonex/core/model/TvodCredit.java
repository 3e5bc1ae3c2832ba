/*
 * Wraps one credited name that Gson fills from the "name" key. It is parcelled as a single string,
 * which the Parcel constructor reads back when CREATOR recreates the object.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One person credited on a TVOD film (grouped by role in TvodFilm.credits).
 */
public class TvodCredit implements Parcelable {
    @SerializedName("name")
    public final String name;

    public TvodCredit(String name) {
        this.name = name;
    }

    /**
     * Returns 0 because the parcel carries only a string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    protected TvodCredit(Parcel in) {
        this.name = in.readString();
    }

    public static final Creator<TvodCredit> CREATOR = new Creator<TvodCredit>() {
        @Override
        public TvodCredit createFromParcel(Parcel source) {
            return new TvodCredit(source);
        }

        @Override
        public TvodCredit[] newArray(int size) {
            return new TvodCredit[size];
        }
    };
}
