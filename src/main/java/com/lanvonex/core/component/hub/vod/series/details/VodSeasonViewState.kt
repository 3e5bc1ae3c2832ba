/*
 * Parcelable holder for one season of a series: its number, its id and its episode list, which may
 * be null.
 */
package com.lanvonex.core.component.hub.vod.series.details

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.VodEpisode

data class VodSeasonViewState(
  val seasonNumber: Int,
  val episodes: List<VodEpisode>?,
  val seasonId: String
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(seasonNumber)
    // This must stay in the same position as createTypedArrayList in CREATOR, because parcel
    // fields are read back strictly by order.
    parcel.writeTypedList(episodes)
    parcel.writeString(seasonId)
  }

  companion object {
    /**
     * Reads the fields in writeToParcel order; writeTypedList keeps a null episodes list null.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<VodSeasonViewState> = object : Parcelable.Creator<VodSeasonViewState> {
      // A null seasonId string in the parcel is read back as an empty string.
      override fun createFromParcel(parcel: Parcel) = VodSeasonViewState(
        parcel.readInt(),
        parcel.createTypedArrayList(VodEpisode.CREATOR),
        parcel.readString().orEmpty()
      )

      override fun newArray(size: Int): Array<VodSeasonViewState?> = arrayOfNulls(size)
    }
  }
}
