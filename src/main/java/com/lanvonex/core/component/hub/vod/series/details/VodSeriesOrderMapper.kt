package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.component.hub.vod.carousel.VodEpisodeViewState
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import com.lanvonex.core.component.hub.vod.orderflow.findContentOrderOptions

class VodSeriesOrderMapper {

  fun buildContentOrderViewState(
    vodSeriesDetailsViewState: VodSeriesDetailsViewState,
    vodEpisodeViewState: VodEpisodeViewState,
    watchVodEnabled: Boolean
  ): ContentOrderViewState {
    // For a season, the flag is true when VOD watching is enabled or the series is purchased. With
    // no current season, null terms are passed.
    val currentSeasonOptions = findContentOrderOptions(
      Pair(
        vodSeriesDetailsViewState.currentVodSeason?.termsCatalog,
        watchVodEnabled || vodSeriesDetailsViewState.isPurchasedVod
      ),
      isAvailabilityWithinNextMinutes = false
    )
    // Episodes, unlike seasons, are checked with isAvailabilityWithinNextMinutes set to true.
    val currentEpisodeOptions = findContentOrderOptions(
      Pair(
        vodEpisodeViewState.termsCatalogs,
        vodEpisodeViewState.isPurchasedVod
      ),
      isAvailabilityWithinNextMinutes = true
    )
    // Season options always come before episode options.
    val orderOptions = listOf(currentSeasonOptions, currentEpisodeOptions).flatten()
    // seasonNr falls back to -1 without a current season, and null titles become empty strings.
    return ContentOrderViewState(
      title = vodSeriesDetailsViewState.title.orEmpty(),
      highlightText = vodEpisodeViewState.episodeNumberText,
      seasonNr = vodSeriesDetailsViewState.currentVodSeason?.number ?: -1,
      episodeTitle = vodEpisodeViewState.title.orEmpty(),
      orderOptions = orderOptions,
      backgroundImageUrl = vodSeriesDetailsViewState.backgroundImageUrl,
      brandLogoUrl = vodSeriesDetailsViewState.brandLogo
    )
  }
}
