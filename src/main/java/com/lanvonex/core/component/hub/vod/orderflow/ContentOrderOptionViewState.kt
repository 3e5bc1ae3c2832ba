/*
 * Holds one purchasable quality option for a piece of content, with its price text and two flags,
 * and writes it to an Android Parcel and reads it back. The Parcel constructor must read fields in
 * the same order that writeToParcel writes them: price, ordered, buyEpisode, quality name.
 */
package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcel
import android.os.Parcelable

import com.lanvonex.core.model.VodQuality

data class ContentOrderOptionViewState(
    val contentOrderPrice: String,
    val ordered: Boolean,
    val buyEpisode: Boolean,
    val quality: VodQuality
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        VodQuality.valueOf(parcel.readString())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentOrderPrice)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (ordered) 1 else 0)
        parcel.writeInt(if (buyEpisode) 1 else 0)
        parcel.writeString(quality.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentOrderOptionViewState> {
        override fun createFromParcel(parcel: Parcel): ContentOrderOptionViewState {
            return ContentOrderOptionViewState(parcel)
        }

        override fun newArray(size: Int): Array<ContentOrderOptionViewState?> {
            return arrayOfNulls(size)
        }
    }
}
