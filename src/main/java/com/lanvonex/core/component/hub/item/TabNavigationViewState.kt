/*
 * Parcelable hub item state for tab navigation, made of an id and a TeasableType, written as the
 * id then the enum name.
 */
package com.lanvonex.core.component.hub.item

import android.os.Parcel
import android.os.Parcelable

import com.lanvonex.core.model.TeasableType

data class TabNavigationViewState(
    override val id: String, val teasableType: TeasableType
) : HubItemViewState(id) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(teasableType.name)
    }

    companion object CREATOR : Parcelable.Creator<TabNavigationViewState> {
        override fun createFromParcel(parcel: Parcel): TabNavigationViewState {
            return TabNavigationViewState(
                parcel.readString()!!, TeasableType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TabNavigationViewState?> {
            return arrayOfNulls(size)
        }
    }
}
