/*
 * Turns a season's episode list into view states. It fetches the episodes' statuses as VOD_EPISODE
 * teasables, indexes them by teasable id, and builds one state per episode in input order. Each
 * emission pairs the states with a flag that says whether every state is a purchased vod episode.
 */
package com.lanvonex.mobile.vod.episode.viewstate.impl

import com.lanvonex.core.component.hub.vod.carousel.EpisodeViewState
import com.lanvonex.core.component.hub.vod.carousel.EpisodeViewStateFactory
import com.lanvonex.core.component.hub.vod.carousel.EpisodesMapper
import com.lanvonex.core.component.hub.vod.carousel.VodEpisodeViewState
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewState
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodStatus
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Provide Vod episodes view states.
 * */
class VodEpisodeViewStateProvider(
    private var vodEpisodeViewStateFactory: EpisodeViewStateFactory,
    private val vodStatusRepository: VodStatusRepository
) : EpisodesMapper {

    override fun mapEpisodes(
        episodes: List<VodEpisode>,
        vodSeriesDetailsViewState: VodSeriesDetailsViewState
    ): Observable<Pair<List<EpisodeViewState>, Boolean>> {
        // Statuses for all ids come from one repository call, and every emission from it rebuilds
        // the whole list.
        val episodeIds = episodes.map { it.id }
        return vodStatusRepository.getVodStatuses(episodeIds, TeasableType.VOD_EPISODE)
            .map(VodStatusByIdMapper.instance)
            .map { vodStatusMap ->
                val episodeViewStates = episodes.mapTo(ArrayList(episodes.size)) { episode ->
                    vodEpisodeViewStateFactory.create(
                        episode,
                        vodSeriesDetailsViewState.selectedSeasonNumber,
                        vodStatusMap[episode.id]
                    )
                }
                return@map episodeViewStates to allEpisodesEnded(episodeViewStates)
            }
    }

    /**
     * An empty list passes the size check and all() returns true for it, so no episodes counts as
     * all ended. With 3 states of which 2 are VodEpisodeViewState, the sizes 2 and 3 differ and
     * the result is false.
     */
    private fun allEpisodesEnded(list: List<EpisodeViewState>): Boolean {
        val episodes = list.filterIsInstance<VodEpisodeViewState>()

        // Only true if every item is a vod episode and all of them are purchased.
        return if (episodes.size != list.size) {
            false
        } else {
            episodes.all { it.isPurchasedVod }
        }
    }

    private class VodStatusByIdMapper : Function<List<VodStatus>, Map<String, VodStatus>> {
        override fun apply(vodStatusList: List<VodStatus>): Map<String, VodStatus> {
            val map = LinkedHashMap<String, VodStatus>()
            for (vodStatus in vodStatusList) {
                // If two statuses share a teasableId, the later one in the list wins.
                map[vodStatus.teasableId] = vodStatus
            }
            return map
        }

        companion object {
            /**
             * The mapper holds no state, so one shared instance serves every call.
             */
            val instance = VodStatusByIdMapper()
        }
    }
}
