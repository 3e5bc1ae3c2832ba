/*
 * Describes a brand by id, logo token and title, filled from JSON and parcelled as three nullable
 * strings.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VodBrand(
    @SerializedName("id") val id: String?,
    @SerializedName("logo_token") val logoToken: String?,
    @SerializedName("title") val title: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(logoToken)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VodBrand> {
        /**
         * Kotlin evaluates the arguments left to right, so the three reads return id, logoToken
         * and title in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): VodBrand {
            return VodBrand(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<VodBrand?> {
            return arrayOfNulls(size)
        }
    }

}
