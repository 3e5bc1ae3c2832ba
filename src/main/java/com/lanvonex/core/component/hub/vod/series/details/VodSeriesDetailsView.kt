/*
 * Lists what a presenter can ask the series details screen to render or do: progress and error
 * states, series, season and episode data, rating and purchase info, the order options and
 * confirmation flow, watch list feedback, messages, navigating back and opening a URL.
 */
package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType

interface VodSeriesDetailsView {

  fun refreshView()

  fun showProgress()

  fun hideProgress()

  fun showErrorDialog()

  fun showPlayer()

  fun selectSeason(seasonNumber: Int)

  fun showLandscapeImage(url: String)

  fun showTrailer(vodTrailerInfo: VodTrailerInfo)

  fun showOverview(overview: Overview)

  fun showCredits(credits: Credits)

  fun showSeries(vodSeries: VodSeries, previewSeasonId: String?)

  fun showRating(rating: Float)

  fun showPurchaseInfo(title: String, quality: String, price: String)

  fun showSignupPrompt()

  /**
   * Receives the season list together with the whole details view state and a flag that tells
   * whether all seasons are shown.
   */
  fun showSeasons(
    vodSeasons: List<VodSeasonViewState>,
    currentSeason: VodSeriesDetailsViewState,
    showAllSeasons: Boolean
  )

  fun showSeason(vodSeason: VodSeasonViewState, selectedSeasonNumber: Int)

  fun showOrderConfirmation(vodData: OrderConfirmationViewState)

  fun showOrderOptions(content: OrderOptionsViewState, type: VodType)

  fun showOrderOption(content: OrderOptionViewState)

  fun hideWatchList()

  fun showWatchListAdded()

  /**
   * episodeNumber is nullable, so metadata can be shown without an episode number.
   */
  fun showMetadata(metadataText: String, episodeNumber: Int?)

  fun showMessage(message: String)

  fun navigateBack()

  fun showBrandLogo(brandLogoUrl: String)

  fun openUrl(url: String)
}
