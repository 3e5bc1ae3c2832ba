/*
 * Response wrapping the credentials object parsed from the JSON "credentials" field, with
 * parceling that adds that object after the inherited ZapiResponse fields.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.CredentialsInfo;

public class CredentialsResponse extends ZapiResponse {
    @SerializedName("credentials")
    private CredentialsInfo credentialsInfo;

    public CredentialsResponse() {
    }

    public CredentialsInfo getCredentialsInfo() {
        return credentialsInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must follow the order the Parcel constructor reads: parent fields, then the
        // credentials parcelable.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.credentialsInfo, flags);
    }

    protected CredentialsResponse(Parcel in) {
        super(in);
        // The CredentialsInfo class loader lets the parcel resolve the nested object's type; a
        // null written here comes back as null.
        this.credentialsInfo = in.readParcelable(CredentialsInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CredentialsResponse> CREATOR =
            new Parcelable.Creator<CredentialsResponse>() {
                @Override
                public CredentialsResponse createFromParcel(Parcel source) {
                    return new CredentialsResponse(source);
                }

                @Override
                public CredentialsResponse[] newArray(int size) {
                    return new CredentialsResponse[size];
                }
            };
}
