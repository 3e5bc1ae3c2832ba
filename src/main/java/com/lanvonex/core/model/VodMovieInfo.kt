/*
 * Presents a VOD movie through ProgramBaseInfo, keeping only a title, image token and duration.
 * Every other member returns a fixed value, such as -1 for start and end, and only these three
 * fields go through the Parcel.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

class VodMovieInfo(
  override val title: String,
  override val imageToken: String?,
  override val durationInMillis: Long
) : ProgramBaseInfo {

  override val startInMillis
    get() = -1L

  override val endInMillis
    get() = -1L

  override val programId
    get() = 0L

  override val cid
    get() = ""

  override val episodeTitle
    get() = ""

  override val subtitle: String?
    get() = null

  override val logo: String?
    get() = null

  override val progress
    get() = 0F

  override val seriesId
    get() = 0

  override val isSeriesRecordingEligible = false

  override fun hideUnlessRecording() = false

  /**
   * Reads in the order writeToParcel writes: title, imageToken, then duration; a null title throws
   * at the !!.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString(),
    parcel.readLong()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(imageToken)
    parcel.writeLong(durationInMillis)
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<VodMovieInfo> {
    override fun createFromParcel(parcel: Parcel) = VodMovieInfo(parcel)

    override fun newArray(size: Int) = arrayOfNulls<VodMovieInfo?>(size)
  }
}
