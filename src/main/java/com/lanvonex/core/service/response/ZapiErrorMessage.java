/*
 * Wraps the error text found under the "login" JSON key of an error response, with value equality
 * on that single string and parcel support. toString returns the string itself, so it yields null
 * when no text was set, and equals and hashCode both accept null as a valid value.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the error message of a zapi error response.
 */
public class ZapiErrorMessage implements Parcelable {

    @SerializedName("login")
    public final String login;

    public ZapiErrorMessage(final String login) {
        this.login = login;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ZapiErrorMessage.class != o.getClass()) {
            return false;
        }
        ZapiErrorMessage that = (ZapiErrorMessage) o;
        // Two messages are equal when both strings are null or both strings are equal; a null
        // message hashes to 0 below, which keeps the two methods consistent.
        return login != null ? login.equals(that.login) : that.login == null;
    }

    @Override
    public int hashCode() {
        return login != null ? login.hashCode() : 0;
    }

    @Override
    public String toString() {
        return login;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.login);
    }

    protected ZapiErrorMessage(Parcel in) {
        this.login = in.readString();
    }

    public static final Creator<ZapiErrorMessage> CREATOR = new Creator<ZapiErrorMessage>() {
        @Override
        public ZapiErrorMessage createFromParcel(Parcel source) {
            return new ZapiErrorMessage(source);
        }

        @Override
        public ZapiErrorMessage[] newArray(int size) {
            return new ZapiErrorMessage[size];
        }
    };
}
