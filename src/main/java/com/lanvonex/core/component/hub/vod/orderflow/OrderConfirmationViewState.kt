/*
 * Carries the data for an order confirmation and writes it to a Parcel: a required title, the
 * chosen option, and an optional disclaimer, image, logo, subtitle and season number. The nested
 * option is written by its own writeToParcel and read back through its creator at the same
 * position, between the disclaimer and the image URL.
 */
package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcel
import android.os.Parcelable

data class OrderConfirmationViewState(
        val title: String,
        val disclaimer: String?,
        val orderOptionViewState: OrderOptionViewState,
        val imageUrl: String?,
        val logoUrl: String?,
        val subTitle: String?,
        val seasonNumber: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            requireNotNull(parcel.readString()),
            parcel.readString(),
            OrderOptionViewState.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // A presence flag precedes the optional season number
            if (parcel.readInt() != 0) parcel.readInt() else null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(disclaimer)
        orderOptionViewState.writeToParcel(parcel, 0)
        parcel.writeString(imageUrl)
        parcel.writeString(logoUrl)
        parcel.writeString(subTitle)
        // For example, seasonNumber 3 writes 1 and then 3, while null writes only 0, and the
        // reader then skips the second int.
        if (seasonNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(seasonNumber)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderConfirmationViewState> {
        override fun createFromParcel(parcel: Parcel): OrderConfirmationViewState {
            return OrderConfirmationViewState(parcel)
        }

        override fun newArray(size: Int): Array<OrderConfirmationViewState?> {
            return arrayOfNulls(size)
        }
    }
}
