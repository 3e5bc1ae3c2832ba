/*
 * Builds the order view state for an episode of a series by joining the purchase options of the
 * current season with those of the episode. The season counts as already owned when
 * watchVodEnabled is set or the series is purchased, while the episode uses only its own purchase
 * flag.
 */
package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.component.hub.vod.carousel.VodEpisodeViewState
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import com.lanvonex.core.component.hub.vod.orderflow.findContentPurchaseOption

class VodSeriesOrderMapper {

  fun buildContentOrderViewState(
    vodSeriesDetailsViewState: VodSeriesDetailsViewState,
    vodEpisodeViewState: VodEpisodeViewState,
    watchVodEnabled: Boolean
  ): ContentOrderViewState {
    val currentSeasonOptions = Pair(
        vodSeriesDetailsViewState.currentVodSeason?.termsCatalog,
        watchVodEnabled || vodSeriesDetailsViewState.isPurchasedVod
      ).findContentPurchaseOption(
      orderedContent = false
    )
    // Episodes, unlike seasons, are offered with orderedContent (buyEpisode) set to true.
    val currentEpisodeOptions = Pair(
        vodEpisodeViewState.termsCatalog,
        vodEpisodeViewState.isPurchasedVod
      ).findContentPurchaseOption(
      orderedContent = true
    )
    // Season options come before episode options in the combined list.
    val orderOptions = listOf(currentSeasonOptions, currentEpisodeOptions).flatten()
    // Without a current season, currentSeasonNumber is -1, and null titles become empty strings.
    return ContentOrderViewState(
      seasonTitle = vodSeriesDetailsViewState.title.orEmpty(),
      episodeNumberText = vodEpisodeViewState.episodeNumberText,
      currentSeasonNumber = vodSeriesDetailsViewState.currentVodSeason?.number ?: -1,
      episodeTitle = vodEpisodeViewState.title.orEmpty(),
      contentOrderOptionViewState = orderOptions,
      backgroundImageUrl = vodSeriesDetailsViewState.backgroundImageUrl,
      brandLogo = vodSeriesDetailsViewState.brandLogo
    )
  }
}
