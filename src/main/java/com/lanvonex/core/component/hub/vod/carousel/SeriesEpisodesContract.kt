/*
 * attachView takes the OrderFlowNavigator that acts as the view side. loadEpisodes accepts a
 * nullable episode list together with the series details. The order calls take option view states
 * coming from that view, and release ends the pairing.
 */
package com.lanvonex.core.component.hub.vod.carousel

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewState
import com.lanvonex.core.model.VodEpisode

/**
 * Presenter contract of the episode list of a VOD season.
 */
interface SeriesEpisodesContract {
    fun attachView(view: OrderFlowNavigator)

    fun loadEpisodes(episodes: List<VodEpisode>?, vodSeriesDetailsViewState: VodSeriesDetailsViewState)

    fun showOrderConfirmation(orderOptionViewState: OrderOptionViewState)

    fun onOrderFailed(failedOrderOption: OrderOptionViewState)

    fun showEpisodeDetails(vodEpisodeViewState: VodEpisodeViewState)

    fun onContentOrderOption(contentOption: ContentOrderOptionViewState)

    fun placeOrder(orderOptionViewState: OrderOptionViewState)

    fun release()
}
