/*
 * Declares the actions a series details screen can ask for: the order flow from options through
 * confirmation to placing and failure, watch list toggling, sharing, the trailer, season
 * selection, loading changes, and binding a view through attachView and detachView.
 */
package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.model.VodSeries

/**
 * Presenter contract of the VOD series details screen.
 */
interface VodSeriesDetailsMarker {
    var vodSeries: VodSeries

    var isPlayable: Boolean

    fun share()

    fun openTrailer()

    fun showOrderOptions()

    fun showOrderConfirmation(orderOptionViewState: OrderOptionViewState)

    fun orderOption(orderOptionViewState: OrderOptionViewState)

    fun onOrderFailed(failedOrderOption: OrderOptionViewState)

    fun toggleWatchList()

    fun onLoadingChanged(isLoading: Boolean)

    fun selectSeason(seasonId: String)

    fun attachView(view: VodSeriesDetailsView)

    fun detachView()
}
