/*
 * Holds a carousel's id, teasable type, page size and description flag as a parcelable hub item;
 * CREATOR reads the four fields in the order writeToParcel writes them.
 */
package com.lanvonex.core.component.hub.item

import android.os.Parcel
import android.os.Parcelable

import com.lanvonex.core.model.TeasableType

data class CarouselViewState(
    override val id: String,
    val teasableType: TeasableType,
    val perPage: Int,
    val hideDescriptionFlag: Boolean
) : HubItemViewState(id) {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The enum is written by name, so valueOf on read throws IllegalArgumentException if the
        // name no longer matches a TeasableType constant.
        dest.writeString(teasableType.name)
        dest.writeInt(perPage)
        dest.writeInt(if (hideDescriptionFlag) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CarouselViewState> {
        override fun createFromParcel(parcel: Parcel): CarouselViewState {
            return CarouselViewState(
                parcel.readString()!!,
                TeasableType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CarouselViewState?> {
            return arrayOfNulls(size)
        }
    }
}
