/*
 * Describes an episode ordering screen: season and episode text, the current season number, a list
 * of purchase options, and an optional background image and brand logo. It is written to and read
 * from a Parcel. Each nested option is written by its own writeToParcel after a count and read
 * back through its creator, so both sides share one field order.
 */
package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcel
import android.os.Parcelable

data class ContentOrderViewState(
    val seasonTitle: String,
    val episodeNumberText: String,
    val currentSeasonNumber: Int,
    val episodeTitle: String,
    val contentOrderOptionViewState: List<ContentOrderOptionViewState>,
    val backgroundImageUrl: String?,
    val brandLogo: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        (1..parcel.readInt()).map { ContentOrderOptionViewState.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(seasonTitle)
        parcel.writeString(episodeNumberText)
        parcel.writeInt(currentSeasonNumber)
        parcel.writeString(episodeTitle)
        // The size must come before the items so the reader knows how many options to read before
        // the image URL.
        parcel.writeInt(contentOrderOptionViewState.size)
        contentOrderOptionViewState.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(backgroundImageUrl)
        parcel.writeString(brandLogo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentOrderViewState> {
        override fun createFromParcel(parcel: Parcel): ContentOrderViewState {
            return ContentOrderViewState(parcel)
        }

        override fun newArray(size: Int): Array<ContentOrderViewState?> {
            return arrayOfNulls(size)
        }
    }
}
