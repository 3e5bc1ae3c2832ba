/*
 * Contract for turning a season's episodes and series details into a stream of episode row lists,
 * each paired with a flag.
 */
package com.lanvonex.core.component.hub.vod.carousel

import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewState
import com.lanvonex.core.model.VodEpisode

import io.reactivex.Observable

interface EpisodesMapper {

    fun mapEpisodes(
        vodEpisodes: List<VodEpisode>,
        seriesDetailsViewState: VodSeriesDetailsViewState
    ): Observable<Pair<List<EpisodeViewState>, Boolean>>
}
