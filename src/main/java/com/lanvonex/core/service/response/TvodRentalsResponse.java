/*
 * Holds the TVOD film rentals from the "video_rentals" JSON key and parcels them as a typed list
 * after the base response fields. The no-arg constructor starts with an empty list, while the
 * parcel constructor assigns the list rebuilt from the parcel instead.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.TvodFilmRental;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The zapi response for TVOD rentals
 */
public class TvodRentalsResponse extends ZapiResponse implements Serializable {

    /**
     * Fixes the Java serialization version so serialized instances stay compatible while the class
     * shape is unchanged.
     */
    private static final long serialVersionUID = -9064429909626913676L;

    @SerializedName("video_rentals")
    private final List<TvodFilmRental> rentals;

    public TvodRentalsResponse() {
        rentals = new ArrayList<>();
    }

    public List<TvodFilmRental> getRentals() {
        return rentals;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(rentals);
    }

    protected TvodRentalsResponse(Parcel in) {
        super(in);
        // createTypedArrayList rebuilds each rental through TvodFilmRental.CREATOR, mirroring
        // writeTypedList, which stores no per-element class names.
        rentals = in.createTypedArrayList(TvodFilmRental.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TvodRentalsResponse> CREATOR = new Creator<TvodRentalsResponse>() {
        @Override
        public TvodRentalsResponse createFromParcel(Parcel source) {
            return new TvodRentalsResponse(source);
        }

        @Override
        public TvodRentalsResponse[] newArray(int size) {
            return new TvodRentalsResponse[size];
        }
    };
}
