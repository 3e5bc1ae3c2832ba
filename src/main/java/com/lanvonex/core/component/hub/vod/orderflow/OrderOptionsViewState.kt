/*
 * Groups the order options offered for a title with optional title, image, logo and subtitle
 * strings and a season number, and writes the group to a Parcel and reads it back. Options are
 * written as a count followed by each option's own fields and are read back with the option
 * creator in the same order.
 */
package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcel
import android.os.Parcelable

data class OrderOptionsViewState(
        val title: String?,
        val orderOptionViewStates: List<OrderOptionViewState>,
        val imageUrl: String?,
        val logoUrl: String?,
        val subTitle: String?,
        val seasonNumber: Int = -1
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            (1..parcel.readInt()).map { OrderOptionViewState.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(orderOptionViewStates.size)
        orderOptionViewStates.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(imageUrl)
        parcel.writeString(logoUrl)
        parcel.writeString(subTitle)
        parcel.writeInt(seasonNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderOptionsViewState> {
        override fun createFromParcel(parcel: Parcel): OrderOptionsViewState {
            return OrderOptionsViewState(parcel)
        }

        override fun newArray(size: Int): Array<OrderOptionsViewState?> {
            return arrayOfNulls(size)
        }
    }
}
