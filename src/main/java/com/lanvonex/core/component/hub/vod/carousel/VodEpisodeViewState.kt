/*
 * Row state for an individually offered episode, with price, release badge, purchase and upcoming
 * flags. orderOptions is private and defaults to empty, so outside the class it only affects
 * data-class equality, copy and toString.
 */
package com.lanvonex.core.component.hub.vod.carousel

import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.model.TermsCatalog

data class VodEpisodeViewState(
    override val id: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val episodeNumberText: String,
    val releaseDate: String?,
    val price: String?,
    val isPurchasedVod: Boolean,
    val isUpcomingVodEpisode: Boolean,
    private val orderOptions: List<OrderOptionViewState> = emptyList(),
    val termsCatalog: List<TermsCatalog>? = emptyList(),
    val progressPercent: Float?
) : EpisodeViewState(id)
