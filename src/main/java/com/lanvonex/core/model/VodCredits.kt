/*
 * Holds actor and director lists and parcels them as two typed lists of VodCreditsPerson, actors
 * first.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

data class VodCredits(val actors: List<VodCreditsPerson>?, val directors: List<VodCreditsPerson>?) : Parcelable {

    /**
     * createTypedArrayList reads back what writeTypedList wrote, including a null list, and the
     * order of the two calls must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(VodCreditsPerson.CREATOR),
        parcel.createTypedArrayList(VodCreditsPerson.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(actors)
        parcel.writeTypedList(directors)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VodCredits> {
        override fun createFromParcel(parcel: Parcel): VodCredits {
            return VodCredits(parcel)
        }

        override fun newArray(size: Int): Array<VodCredits?> {
            return arrayOfNulls(size)
        }
    }
}
