/*
 * Carries a list of program info entries parsed from the "programs" JSON key and moves it across
 * Android parcels. Parceling writes the base response fields first and then the typed list, and
 * the reading constructor consumes them in that same order.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ProgramInfoResponse;

import java.util.List;

public class PowerDetailsResponse extends ZapiResponse {

    @SerializedName("programs")
    private List<ProgramInfoResponse> programInfoList;

    public PowerDetailsResponse() {

    }

    public List<ProgramInfoResponse> getProgramInfoList() {
        return programInfoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList stores no class name per element, so the reader must rebuild each item
        // with ProgramInfoResponse.CREATOR, as the parcel constructor below does.
        dest.writeTypedList(programInfoList);
    }

    protected PowerDetailsResponse(Parcel in) {
        super(in);
        // Runs after super(in) so the base fields are consumed before the list.
        programInfoList = in.createTypedArrayList(ProgramInfoResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PowerDetailsResponse> CREATOR = new Creator<PowerDetailsResponse>() {
        @Override
        public PowerDetailsResponse createFromParcel(Parcel source) {
            return new PowerDetailsResponse(source);
        }

        @Override
        public PowerDetailsResponse[] newArray(int size) {
            return new PowerDetailsResponse[size];
        }
    };
}
