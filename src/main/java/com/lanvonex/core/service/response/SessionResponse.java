package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.SessionInfo;

/**
 * Parcelable response carrying the "session" object returned by hello, login, signup, logout and
 * the session fetch. The fields written after the superclass's must be read back in the same
 * order.
 */
public class SessionResponse extends ZapiResponse {
    @SerializedName("session")
    private SessionInfo sessionInfo;

    public SessionResponse() {
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, and the Parcel constructor must read them first too.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.sessionInfo, flags);
    }

    protected SessionResponse(Parcel in) {
        super(in);
        this.sessionInfo = in.readParcelable(SessionInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SessionResponse> CREATOR =
            new Parcelable.Creator<SessionResponse>() {
                @Override
                public SessionResponse createFromParcel(Parcel source) {
                    return new SessionResponse(source);
                }

                @Override
                public SessionResponse[] newArray(int size) {
                    return new SessionResponse[size];
                }
            };
}
