/*
 * Groups one season's episode states with optional hub options.
 */
package app.di.provider

import com.lanvonex.core.component.hub.options.HubOptions

data class SeasonEpisodesViewState(
    val seasonNo: Int,
    val episodeViewSates: List<EpisodeViewState>,
    val options: HubOptions?
)
