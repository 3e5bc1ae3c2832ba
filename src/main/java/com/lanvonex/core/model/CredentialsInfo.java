/*
 * Carries the login returned after an account update; Gson fills it from JSON, and as a Parcelable
 * it can be passed between Android components.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The account credentials returned after an account update: the login (e-mail) now in force.
 */
public class CredentialsInfo implements Parcelable {
    @SerializedName("login")
    private String login;

    public CredentialsInfo(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only the login string, which may be null; the Parcel constructor reads
        // it back with readString from the same position.
        dest.writeString(this.login);
    }

    protected CredentialsInfo(Parcel in) {
        this.login = in.readString();
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a parcel.
     */
    public static final Creator<CredentialsInfo> CREATOR = new Creator<CredentialsInfo>() {
        @Override
        public CredentialsInfo createFromParcel(Parcel source) {
            return new CredentialsInfo(source);
        }

        @Override
        public CredentialsInfo[] newArray(int size) {
            return new CredentialsInfo[size];
        }
    };
}
