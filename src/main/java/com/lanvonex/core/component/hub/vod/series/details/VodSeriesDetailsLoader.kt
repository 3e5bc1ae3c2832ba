/*
 * Builds the series details view state from three sources: the series for the chosen season,
 * whether the series is on the watch list, and the order statuses for that season. The season
 * comes from the caller or falls back to the series' current season. The streams are joined
 * through SeriesDataCombiner, and each combined triple is turned into a view state by the factory.
 */
package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.component.hub.vod.details.SeriesRepository
import com.lanvonex.core.component.hub.vod.presenter.WatchListRepository
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.hub.vod.status2.VodStatusFactory
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatus
import io.reactivex.Observable
import io.reactivex.functions.Function3

class VodSeriesDetailsLoader(
    private val vodSeriesDetailsViewStateFactory: VodSeriesDetailsViewStateFactory,
    private val vodSeriesRepository: SeriesRepository,
    private val vodWatchListRepository: WatchListRepository,
    private val vodStatusRepository: VodStatusRepository
) {

    fun loadDetails(vodSeries: VodSeries, seasonId: String?): Observable<VodSeriesDetailsViewState> {
        // An explicit seasonId wins. A null one falls back to the current season, and the result
        // stays null when the series has no current season.
        val selectedSeasonId = seasonId ?: vodSeries.currentSeason?.id
        val series = vodSeriesRepository.getSeries(vodSeries.id, selectedSeasonId).toObservable()
        val watchList = vodWatchListRepository.isOnWatchList(vodSeries.id, TeasableType.VOD_SERIES)
        val statuses = vodStatusRepository.getVodStatus(selectedSeasonId ?: "", TeasableType.VOD_SEASON)

        // combineLatest emits only after all three sources have emitted once, then again whenever
        // any of them emits, so watch list or status changes produce a fresh view state.
        return Observable.combineLatest(
            series,
            watchList,
            statuses,
            SeriesDataCombiner()
        )
            .map {
                // The Triple holds (series, statuses, watchList). Only the first status is passed
                // on; with none yet (nothing ordered) a default status stands in.
                vodSeriesDetailsViewStateFactory.createViewState(it.first, it.second.firstOrNull()
                    ?: VodStatusFactory.defaultStatus(selectedSeasonId ?: "", null, TeasableType.VOD_SEASON), it.third)
            }
    }

    /**
     * Combines the three individual data results into one triple
     */
    class SeriesDataCombiner : Function3<VodSeries, Boolean, List<VodStatus>, Triple<VodSeries, List<VodStatus>, Boolean>> {
        override fun apply(series: VodSeries, watchList: Boolean, statuses: List<VodStatus>): Triple<VodSeries, List<VodStatus>, Boolean> {
            return Triple(series, statuses, watchList)
        }
    }

}
