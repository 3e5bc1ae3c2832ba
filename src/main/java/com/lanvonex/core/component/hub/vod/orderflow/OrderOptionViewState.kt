/*
 * A single orderable choice of quality, price text and VodType that can be written to and read
 * from a Parcel. Both enums are written by name and rebuilt with valueOf, which throws for an
 * unknown name, so the read order must match the write order: quality, price, type.
 */
package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcel
import android.os.Parcelable

import com.lanvonex.core.model.VodQuality
import com.lanvonex.core.model.VodType

data class OrderOptionViewState(
    val quality: VodQuality,
    val price: String,
    val vodType: VodType
) : Parcelable {

    constructor(parcel: Parcel) : this(
        VodQuality.valueOf(parcel.readString()),
        parcel.readString(),
        VodType.valueOf(parcel.readString())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(quality.name)
        parcel.writeString(price)
        parcel.writeString(vodType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderOptionViewState> {
        override fun createFromParcel(parcel: Parcel): OrderOptionViewState {
            return OrderOptionViewState(parcel)
        }

        override fun newArray(size: Int): Array<OrderOptionViewState?> {
            return arrayOfNulls(size)
        }
    }
}
