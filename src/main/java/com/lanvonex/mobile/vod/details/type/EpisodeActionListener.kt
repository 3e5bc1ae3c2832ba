/*
 * Callbacks that episode rows invoke on taps: one to open an episode, one for its order action.
 */
package com.lanvonex.mobile.vod.details.type

import com.lanvonex.core.component.hub.vod.carousel.EpisodeViewState
import com.lanvonex.core.component.hub.vod.carousel.VodEpisodeViewState

interface EpisodeActionListener {
    fun onEpisodeSelected(episodeViewState: EpisodeViewState)
    fun onHubContentTypeSelected(episodeViewState: VodEpisodeViewState)
}
