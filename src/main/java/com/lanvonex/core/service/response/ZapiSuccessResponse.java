package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of calls that answer only with the success flag (and an error on failure). It adds no
 * fields of its own, so its parcel holds just the superclass's fields.
 */
public class ZapiSuccessResponse extends ZapiResponse implements Parcelable {

    public ZapiSuccessResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected ZapiSuccessResponse(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ZapiSuccessResponse> CREATOR =
            new Parcelable.Creator<ZapiSuccessResponse>() {
                @Override
                public ZapiSuccessResponse createFromParcel(Parcel source) {
                    return new ZapiSuccessResponse(source);
                }

                @Override
                public ZapiSuccessResponse[] newArray(int size) {
                    return new ZapiSuccessResponse[size];
                }
            };
}
