/*
 * Describes one hub content page by id, page size, optional title and empty-state flag, and moves
 * it through a Parcel; CREATOR reads in writeToParcel's order.
 */
package com.lanvonex.core.component.hub.hubcontent

import android.os.Parcel
import android.os.Parcelable

data class HubContent(
    val contentId: String,
    val perPage: Int = 10,
    val title: String? = null,
    val displayEmptyState: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeInt(perPage)
        parcel.writeString(title)
        // The Parcel holds the flag as an int, 1 for true and 0 for false; any nonzero value reads
        // back as true.
        parcel.writeInt(if (displayEmptyState) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<HubContent> {
        override fun createFromParcel(parcel: Parcel): HubContent {
            return HubContent(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HubContent?> {
            return arrayOfNulls(size)
        }
    }
}
