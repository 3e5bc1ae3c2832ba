/*
 * Parcelable snapshot of the series details screen, holding series-level texts and images, the
 * season list, the purchase, rating, watch list and play flags, and the current season.
 * writeToParcel and CREATOR must list all sixteen fields in the same order, because Parcel reads
 * values back by position only.
 */
package com.lanvonex.core.component.hub.vod.series.details

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.model.VodSeason

data class VodSeriesDetailsViewState(
  val title: String?,
  val credits: Credits?,
  val overview: Overview,
  val seriesLandscapeUrl: String?,
  val trailerTokenAvailable: Boolean,
  val seasons: List<VodSeasonViewState>,
  val buyFromPrice: String?,
  val isPurchasedVod: Boolean,
  val rating: Float?,
  val selectedSeasonNumber: Int,
  val inWatchList: Boolean,
  val currentVodSeason: VodSeason?,
  val availablePlayViewState: Boolean,
  val brandLogo: String?,
  val brandStatement: String?,
  val backgroundImageUrl: String?
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeParcelable(credits, flags)
    // overview is non-null here, and CREATOR reads it with !!, so a parcel with no overview at
    // this position throws when read.
    parcel.writeParcelable(overview, flags)
    parcel.writeString(seriesLandscapeUrl)
    // Booleans are stored as ints, 1 for true and 0 for false, and any non-zero value is read back
    // as true.
    parcel.writeInt(if (trailerTokenAvailable) 1 else 0)
    parcel.writeTypedList(seasons)
    parcel.writeString(buyFromPrice)
    parcel.writeInt(if (isPurchasedVod) 1 else 0)
    // writeValue records a type tag before the value, so a null rating survives and readValue
    // gives it back as null.
    parcel.writeValue(rating)
    parcel.writeInt(selectedSeasonNumber)
    parcel.writeInt(if (inWatchList) 1 else 0)
    parcel.writeParcelable(currentVodSeason, flags)
    parcel.writeInt(if (availablePlayViewState) 1 else 0)
    parcel.writeString(brandLogo)
    parcel.writeString(brandStatement)
    parcel.writeString(backgroundImageUrl)
  }

  companion object {
    /**
     * Reads the fields in writeToParcel order.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<VodSeriesDetailsViewState> = object : Parcelable.Creator<VodSeriesDetailsViewState> {
      override fun createFromParcel(parcel: Parcel): VodSeriesDetailsViewState {
        // readParcelable and readValue need this class loader to find the classes of the stored
        // objects.
        val classLoader = VodSeriesDetailsViewState::class.java.classLoader
        return VodSeriesDetailsViewState(
          parcel.readString(),
          parcel.readParcelable(classLoader),
          parcel.readParcelable<Overview>(classLoader)!!,
          parcel.readString(),
          parcel.readInt() != 0,
          parcel.createTypedArrayList(VodSeasonViewState.CREATOR).orEmpty(),
          parcel.readString(),
          parcel.readInt() != 0,
          parcel.readValue(classLoader) as Float?,
          parcel.readInt(),
          parcel.readInt() != 0,
          parcel.readParcelable(classLoader),
          parcel.readInt() != 0,
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<VodSeriesDetailsViewState?> = arrayOfNulls(size)
    }
  }
}
