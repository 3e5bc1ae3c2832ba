/*
 * Builds the episode list for one series page. It fetches the series, pairs it with the channel of
 * the page's cid, and then rebuilds the whole list on every emission of the recordings-playing
 * stream, so the returned Observable emits a fresh state each time that stream does. Each state
 * holds one episode view state per program, the hub sort options from the response, and the season
 * number asked for. In recordingsOnly mode, only programs with a matching playing entry get a view
 * state. An error from the series or channel fetch ends the Observable with that error.
 */
package app.feature.detail.factory

import app.channel.data.ChannelData
import app.channel.data.ChannelDataRepository
import app.di.provider.EpisodeViewState
import app.di.provider.SeasonEpisodesViewState
import app.di.provider.SeriesDataSource
import app.di.provider.SeriesPage
import app.di.provider.SeriesViewStateFactory
import com.lanvonex.core.component.hub.options.ActiveFilters
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.service.response.SeriesResponse
import hub.teasercollection.IsRecordingPlaying
import hub.teasercollection.RecordingPlayingSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/* ktlint-disable indent */

class SeriesRecordingRepository(
    private val seriesPage: SeriesPage,
    private val seriesZapiDataSource: SeriesDataSource,
    private val seriesViewStateFactory: SeriesViewStateFactory,
    private val channelsDataSource: ChannelDataRepository,
    private val isRecordingPlayingDataSource: RecordingPlayingSource,
) {

    /**
     * Season -1 fetches without a season and with onlyEnabledRecordings true; any other season is
     * fetched with onlyEnabledRecordings false. The sort is passed as the name argument.
     */
    fun loadSeries(season: Int, sort: String?): Observable<SeasonEpisodesViewState> {
        return when (season) {
            -1 -> {
                val seriesData = seriesZapiDataSource.fetchSeries(
                    seriesId = seriesPage.seriesId,
                    cid = seriesPage.cid,
                    myRecordings = seriesPage.recordingsOnly,
                    season = null,
                    name = sort,
                    onlyEnabledRecordings = true
                )
                zipSeriesWithChannels(seriesData, -1)
            }
            else -> {
                zipSeriesWithChannels(
                    seriesZapiDataSource.fetchSeries(
                        seriesPage.seriesId,
                        seriesPage.cid,
                        seriesPage.recordingsOnly,
                        season,
                        sort,
                        false
                    ),
                    seasonNo = season,
                )
            }
        }
    }

    /**
     * Both Singles must succeed before the playing stream is observed; seasonNo is copied
     * unchanged into every emitted state.
     */
    private fun zipSeriesWithChannels(
        seriesSingle: Single<SeriesResponse>,
        seasonNo: Int
    ): Observable<SeasonEpisodesViewState> {
        return seriesSingle
            .zipWith(channelsDataSource.getChannelByCid(seriesPage.cid).map { it.get() }, SeriesChannelZipper())
            .flatMapObservable { seriesResponseAndChannel ->
                isRecordingPlayingDataSource
                    .observeRecordingsPlaying()
                    .map { isRecording ->
                        SeriesRecordingData(
                            seriesResponseAndChannel.first,
                            seriesResponseAndChannel.second,
                            isRecording
                        )
                    }
            }
            .map { seriesRecordingData ->
                val series = seriesRecordingData.seriesResponse.series
                val channelData = seriesRecordingData.channelData

                val episodeViewModels = ArrayList<EpisodeViewState>()
                // A program matches a playing entry by programId, and the first match wins.
                for (p in series.programs) {
                    val isRecordingPlaying = seriesRecordingData
                        .isRecordingPlayingList
                        .firstOrNull { it.recordingInfo.programId == p.programId }

                    // With recordingsOnly, programs that have no matching entry are dropped from
                    // the list.
                    val viewState = if (seriesPage.recordingsOnly && isRecordingPlaying == null) {
                        null
                    } else {
                        // startInSeconds is multiplied by 1000, e.g. 90 becomes 90000.
                        seriesViewStateFactory.buildEpisodeViewState(
                            series.cid,
                            p.season,
                            p.episode,
                            p.episodeTitle ?: "",
                            p.description,
                            p.imageToken,
                            series.availableEpisodes,
                            p.continueWatching,
                            p.startInSeconds * 1000,
                            channelData,
                            series.seriesRecordingActive,
                            p.toProgramInfo(),
                            isRecordingPlaying
                        )
                    }
                    if (viewState != null) {
                        episodeViewModels.add(viewState)
                    }
                }

                // No filters are offered. Sortings, the current sort, editability and the total
                // episode count come straight from the response, and the presenter uses totalCount
                // to tell when all recordings are selected.
                val hubOptions = HubOptions(
                    availableFilters = emptyList(),
                    activeFilters = ActiveFilters(),
                    availableSortings = series.sortings,
                    activeSort = series.currentSorting,
                    editable = series.displayManageRecordings,
                    totalCount = series.totalEpisodes
                )
                SeasonEpisodesViewState(seasonNo, episodeViewModels, hubOptions)
            }
    }

    /**
     * Bundles one series response, its channel and the latest playing list for the mapping step.
     */
    data class SeriesRecordingData(
        val seriesResponse: SeriesResponse,
        val channelData: ChannelData,
        val isRecordingPlayingList: List<IsRecordingPlaying>
    )
}

/**
 * Pairs the series response with its channel so that both pass through flatMapObservable as one
 * value.
 */
private class SeriesChannelZipper :
    BiFunction<SeriesResponse, ChannelData, Pair<SeriesResponse, ChannelData>> {
    override fun apply(response: SeriesResponse, channel: ChannelData): Pair<SeriesResponse, ChannelData> {
        return Pair(response, channel)
    }
}
/* ktlint-enable indent */
