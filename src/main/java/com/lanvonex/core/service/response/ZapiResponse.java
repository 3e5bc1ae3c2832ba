/*
 * Base for the response types in this package: a success flag from the "success" JSON key, an
 * optional error, and a raw JSON string, each with a getter and setter. Direct subclasses here
 * call super.writeToParcel before writing their own data and super(in) before reading, so these
 * three values lead their parcels.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A base class to represent the json responses we get from the zapiservice
 */
@Deprecated
public class ZapiResponse implements Parcelable {

    @SerializedName("success")
    private boolean success;

    private ZapiErrorResponse error;

    private String json;

    public ZapiResponse() {
    }

    public ZapiResponse(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(final boolean success) {
        this.success = success;
    }

    public ZapiErrorResponse getError() {
        return error;
    }

    public void setError(final ZapiErrorResponse error) {
        this.error = error;
    }

    public String getJson() {
        return json;
    }

    public void setJson(final String json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        // The error may be null; writeParcelable and readParcelable carry that through, and the
        // reader resolves ZapiErrorResponse with its own class loader.
        dest.writeParcelable(this.error, flags);
        dest.writeString(this.json);
    }

    protected ZapiResponse(Parcel in) {
        // Any nonzero byte reads back as success, matching the 1 or 0 written by writeToParcel.
        this.success = in.readByte() != 0;
        this.error = in.readParcelable(ZapiErrorResponse.class.getClassLoader());
        this.json = in.readString();
    }

    public static final Creator<ZapiResponse> CREATOR = new Creator<ZapiResponse>() {
        @Override
        public ZapiResponse createFromParcel(Parcel source) {
            return new ZapiResponse(source);
        }

        @Override
        public ZapiResponse[] newArray(int size) {
            return new ZapiResponse[size];
        }
    };
}
