/*
 * Response with the favorite IDs from the JSON "favorites" array as plain strings, parcelable
 * after the fields inherited from ZapiResponse.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoritesResponse extends ZapiResponse {
    @SerializedName("favorites")
    private List<String> favorites;

    public FavoritesResponse() {
    }

    public List<String> getFavorites() {
        return favorites;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as a negative count, and createStringArrayList turns that back
        // into null, so null survives the round trip.
        dest.writeStringList(this.favorites);
    }

    protected FavoritesResponse(Parcel in) {
        super(in);
        // Read after the parent's fields, matching the order used in writeToParcel.
        this.favorites = in.createStringArrayList();
    }

    public static final Parcelable.Creator<FavoritesResponse> CREATOR =
            new Parcelable.Creator<FavoritesResponse>() {
                @Override
                public FavoritesResponse createFromParcel(Parcel source) {
                    return new FavoritesResponse(source);
                }

                @Override
                public FavoritesResponse[] newArray(int size) {
                    return new FavoritesResponse[size];
                }
            };
}
