/*
 * Holds one VOD subscription's name and service type, read from JSON through Gson field names and
 * passed between Android components by writing both strings to a Parcel in a fixed order.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VodSubscription(
    @SerializedName("name") val name: String,
    @SerializedName("service_type") val serviceType: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(serviceType)
    }

    companion object CREATOR : Parcelable.Creator<VodSubscription> {
        /**
         * Reads the fields in the order writeToParcel writes them, and both must be non-null.
         */
        override fun createFromParcel(parcel: Parcel): VodSubscription {
            return VodSubscription(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VodSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
