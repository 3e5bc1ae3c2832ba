/*
 * Row state for an episode offered through a subscription, with watchability and progress but no
 * price. The private termsCatalog still counts in data-class equality.
 */
package com.lanvonex.core.component.hub.vod.carousel

import com.lanvonex.core.model.TermsCatalog

data class SubscribableEpisodeViewState(
    override val id: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val episodeNumberText: String,
    val isWatchableViaSubscription: Boolean,
    private val termsCatalog: List<TermsCatalog>?,
    val progressPercent: Float?
) : EpisodeViewState(id)
