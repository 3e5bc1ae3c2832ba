/*
 * Wraps an ad response as a hub item whose id is the ad unit id, and parcels only the response;
 * the id is derived again on restore.
 */
package com.lanvonex.core.component.hub.item

import android.os.Parcel
import android.os.Parcelable

import com.lanvonex.core.service.response.AdResponse

data class AdViewState(
    val adResponse: AdResponse
) : HubItemViewState(adResponse.adUnitId) {
    override val id: String = adResponse.adUnitId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(adResponse, flags)
    }

    companion object CREATOR : Parcelable.Creator<AdViewState> {
        override fun createFromParcel(parcel: Parcel): AdViewState {
            // Uses this class's loader to find AdResponse; a null entry makes !! throw.
            return AdViewState(parcel.readParcelable<AdResponse>(AdViewState::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<AdViewState?> {
            return arrayOfNulls(size)
        }
    }
}
