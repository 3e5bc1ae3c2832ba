/*
 * Builds the series screen state. It fetches the series for the page's id, cid and recordings flag
 * with no season or name filter, then looks up the series' channel by cid and zips the response
 * with that channel (null when absent). The series' seasons plus an "all episodes" entry become
 * season view states, which the factory combines with the series fields and channel into one
 * SeriesViewState.
 */
package app.di.provider

import app.channel.data.ChannelDataRepository
import com.lanvonex.core.service.response.SeriesResponse
import io.reactivex.Single

class SeriesPresenter(
    private val seriesPage: SeriesPage,
    private val seriesZapiDataSource: SeriesDataSource,
    private val seriesViewStateFactory: SeriesViewStateFactory,
    private val channelsDataSource: ChannelDataRepository
) {
    fun loadSeriesView(): Single<SeriesViewState> {
        // Passing false for onlyEnabledRecordings makes fetchSeries send null for that filter.
        return seriesZapiDataSource.fetchSeries(seriesPage.seriesId, seriesPage.cid, seriesPage.recordingsOnly, null, null, false)
            .flatMap { series: SeriesResponse ->
                Single.just(series).zipWith(channelsDataSource.getChannelByCid(series.series.cid)) { response, channel ->
                    response to channel.orNull()
                }
                    .map { (response, channel) ->
                        val retrievedSeries = response.series
                        // Copied into a mutable list so the sentinel can be appended after the
                        // real seasons; for example, seasons [1, 2] become [1, 2, -1].
                        val seasons = retrievedSeries.seasonNumbers.toMutableList()
                        // -1 stands for "all episodes"
                        seasons.add(-1)
                        val seasonViewStates = seasons.map { seriesViewStateFactory.buildSeasonViewState(it) }
                        seriesViewStateFactory.buildSeriesViewState(
                            seriesPage.seriesId,
                            retrievedSeries.cid,
                            channel,
                            retrievedSeries.title,
                            retrievedSeries.imageToken,
                            retrievedSeries.seriesRecordingActive,
                            retrievedSeries.currentSeasonNumber,
                            seasonViewStates,
                            retrievedSeries.isSeriesEligibleToBeRecorded
                        )
                    }
            }
    }
}
