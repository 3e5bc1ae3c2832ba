package com.lanvonex.core.component.hub.vod.series.details

import android.os.Parcelable
import com.lanvonex.core.model.VodEpisode
import kotlinx.android.parcel.Parcelize

/**
 * This must stay Parcelable because VodSeriesDetailsViewState holds a list of it. A null episodes
 * list is distinct from an empty one.
 */
@Parcelize
data class VodSeasonViewState(
  val seasonNumber: Int,
  val episodes: List<VodEpisode>?,
  val seasonId: String
) : Parcelable
