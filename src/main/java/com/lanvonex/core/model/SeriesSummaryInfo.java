/*
 * Small immutable pair of a series id and a cid string. Gson fills it from the JSON keys
 * tv_series_id and cid, or it is built directly, and it can be passed through Android parcels.
 * Equality and hashing both use the two fields, and a null cid matches only another null cid.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SeriesSummaryInfo implements Parcelable {

    @SerializedName("tv_series_id")
    private final int id;

    @SerializedName(value = "cid")
    private final String cid;

    public SeriesSummaryInfo(int id, String cid) {
        this.id = id;
        this.cid = cid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || SeriesSummaryInfo.class != o.getClass()) {
            return false;
        }

        SeriesSummaryInfo that = (SeriesSummaryInfo) o;
        if (id != that.id) {
            return false;
        }
        // Handles a null cid: it is equal only when the other cid is also null.
        return cid != null ? cid.equals(that.cid) : that.cid == null;
    }

    public String getCid() {
        return cid;
    }

    public int getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-based combination, for example id 5 with a null cid gives 31 * 5 + 0 =
        // 155.
        int result = id;
        result = 31 * result + (cid != null ? cid.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, then String, and the Parcel constructor below must read them back in
        // that same order.
        dest.writeInt(this.id);
        dest.writeString(this.cid);
    }

    protected SeriesSummaryInfo(Parcel in) {
        this.id = in.readInt();
        this.cid = in.readString();
    }

    public static final Parcelable.Creator<SeriesSummaryInfo> CREATOR = new Creator<SeriesSummaryInfo>() {
        @Override
        public SeriesSummaryInfo createFromParcel(Parcel source) {
            return new SeriesSummaryInfo(source);
        }

        @Override
        public SeriesSummaryInfo[] newArray(int size) {
            return new SeriesSummaryInfo[size];
        }
    };
}
