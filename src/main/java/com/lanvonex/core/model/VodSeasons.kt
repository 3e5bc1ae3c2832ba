/*
 * Carries a season's id, number and optional year across Android Parcels. writeToParcel writes id,
 * number, then the flagged year, and CREATOR reads them back in that same order, so both sides
 * must change together.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

data class VodSeasons (
        val id: String,
        val number: Int,
        val year: Int?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // The nullable year is preceded by a 1/0 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // number is a non-null Int, so unlike year it needs no presence flag.
        parcel.writeInt(number)
        if (year != null) {
            parcel.writeInt(1)
            parcel.writeInt(year)
        } else {
            parcel.writeInt(0)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VodSeasons> = object : Parcelable.Creator<VodSeasons> {

            override fun createFromParcel(dest: Parcel): VodSeasons {
                return VodSeasons(
                    dest.readString()!!,
                    dest.readInt(),
                    if (dest.readInt() != 0) dest.readInt() else null)
            }

            override fun newArray(size: Int): Array<VodSeasons?> {
                return arrayOfNulls(size)
            }
        }
    }
}
