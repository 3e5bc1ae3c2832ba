/*
 * Callbacks that the episode carousel's view implements to receive results of the order flow. The
 * order screens arrive as view states: content order, option list, single option and confirmation.
 * onOrderOptions also carries the VodType the options belong to. The remaining callbacks deliver
 * play requests, order actions as plain title, quality and price strings, loading changes, rebuilt
 * episode rows and dismissal.
 */
package com.lanvonex.core.component.hub.vod.carousel

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType
import com.lanvonex.core.player.types.VodEpisodePlayableData

interface OrderFlowNavigator {

    fun onContentOrder(
        contentOrderViewState: ContentOrderViewState
    )

    fun onOrderConfirmation(
        orderConfirmationViewState: OrderConfirmationViewState
    )

    fun onOrderOption(
        orderOptionViewState: OrderOptionViewState
    )

    fun onOrderOptions(
        orderOptionsViewState: OrderOptionsViewState,
        type: VodType
    )

    /**
     * playableStatus is null when no status is known for the episode (the presenter passes the
     * first loaded status, if any).
     */
    fun onPlay(
        episodeData: VodEpisodePlayableData,
        playableStatus: VodStatus?
    )

    fun onOrderAction(
        contentTitle: String,
        quality: String,
        price: String
    )

    fun onLoadingChanged(loading: Boolean)

    fun onEpisodeViewStates(
        episodeViewStates: List<EpisodeViewState>
    )

    fun onDismissed()
}
