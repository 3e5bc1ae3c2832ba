package com.lanvonex.core.component.hub.vod.series.details

import android.os.Parcelable
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.model.VodSeason
import kotlinx.android.parcel.Parcelize

@Parcelize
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
) : Parcelable
