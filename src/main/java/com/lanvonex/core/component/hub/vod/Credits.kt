/*
 * Parcelable holder for the directors and actors display text, either of which may be null.
 */
package com.lanvonex.core.component.hub.vod

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class Credits(val directorsText: String?, val actorsText: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes directors then actors; createFromParcel reads in this same order, since Parcel values
     * are read back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(directorsText)
        parcel.writeString(actorsText)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Creator<Credits> = CreditsCreator()
    }

    class CreditsCreator : Creator<Credits> {
        override fun createFromParcel(input: Parcel): Credits {
            return Credits(input.readString(), input.readString())
        }

        override fun newArray(size: Int): Array<Credits?> {
            return arrayOfNulls(size)
        }
    }
}
