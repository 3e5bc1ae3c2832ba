/*
 * Response carrying the catalog object read from the JSON "catalog" field, made parcelable on top
 * of the ZapiResponse fields it inherits.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.CatalogInfo;

public class CatalogResponse extends ZapiResponse {
    @SerializedName("catalog")
    private CatalogInfo catalogInfo;

    public CatalogResponse() {
    }

    public CatalogInfo getCatalogInfo() {
        return catalogInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first here and are read first in the Parcel constructor; the two
        // sequences have to stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.catalogInfo, flags);
    }

    protected CatalogResponse(Parcel in) {
        super(in);
        // Passing CatalogInfo's class loader lets the nested parcelable be found when the response
        // is rebuilt.
        this.catalogInfo = in.readParcelable(CatalogInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CatalogResponse> CREATOR =
            new Parcelable.Creator<CatalogResponse>() {
                @Override
                public CatalogResponse createFromParcel(Parcel source) {
                    return new CatalogResponse(source);
                }

                @Override
                public CatalogResponse[] newArray(int size) {
                    return new CatalogResponse[size];
                }
            };
}
