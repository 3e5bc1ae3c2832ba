/*
 * Parcelable hub item state for a marquee, keeping only its id and page size; writeToParcel writes
 * the id then the size, and CREATOR must read them in that same order.
 */
package com.lanvonex.core.component.hub.item

import android.os.Parcel
import android.os.Parcelable

data class MarqueeViewState(
    override val id: String, val perPage: Int
) : HubItemViewState(id) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(perPage)
    }

    companion object CREATOR : Parcelable.Creator<MarqueeViewState> {
        override fun createFromParcel(parcel: Parcel): MarqueeViewState {
            // A null id in the parcel makes !! throw.
            return MarqueeViewState(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MarqueeViewState?> {
            return arrayOfNulls(size)
        }
    }

}
