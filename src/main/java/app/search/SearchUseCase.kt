/*
 * Runs one search across several content sources and merges the answers into a single
 * SearchResults. createSingle picks the path by request kind: a series id queries only the three
 * program repositories, while a text query consults up to eight sources, each gated by the
 * request's filter. Both paths start from a fresh builder, fold each source's list into it through
 * chained zipWith calls, and build once every source has emitted. A failing source adds an empty
 * list instead of failing the result.
 */
package app.search

import app.search.result.AvodSearchResult
import app.search.result.ChannelSearchResult
import app.search.result.KeyedSearchResult
import app.search.result.RecordingSearchResult
import app.search.result.ShowSearchResult
import app.search.result.TvodSearchResult
import app.search.avod.AvodSearchRepository
import app.search.channel.ChannelSearchDataSource
import app.search.epg.ProgramSearchRepository
import app.presenter.channel.RecordingSearchDataSource
import app.search.tvod.TvodSearchRepository
import app.presenter.teasable.VodSearchProvider
import app.usecase.SingleUseCase
import io.reactivex.Single

/**
 * The three ProgramSearchRepository parameters share one type, so only their argument order
 * decides which one serves live ("e"), past ("l") or upcoming ("g") shows. Live shows land in
 * liveTypes, past shows in pastTypes and upcoming shows in channelTypes.
 */
class SearchUseCase(
    private val channelsSearchRepository: ChannelSearchDataSource,
    private val tvodSearchRepository: TvodSearchRepository,
    private val avodSearchRepository: AvodSearchRepository,
    private val liveShowsSearchRepository: ProgramSearchRepository,
    private val pastShowsSearchRepository: ProgramSearchRepository,
    private val upcomingShowsSearchRepository: ProgramSearchRepository,
    private val recordingSearchRepository: RecordingSearchDataSource,
    private val vodSearchRepository: VodSearchProvider
) : SingleUseCase<SearchResults, SearchUseCase.SearchRequest>() {

    /**
     * The when is an expression over a sealed class, so it must be exhaustive: adding a
     * SearchRequest subclass will not compile until it gets a branch here.
     */
    override fun createSingle(data: SearchRequest): Single<SearchResults> = when (data) {
        is SearchRequest.SearchBySeriesId -> searchShows(data)
        is SearchRequest.SearchByQuery -> searchByConfig(data)
    }

    // Every source falls back to an empty list on error, so one failing search does not fail the whole result.
    private fun searchShows(params: SearchRequest.SearchBySeriesId): Single<SearchResults> {
        // A new Builder per call keeps concurrent searches from sharing state. Each combiner
        // mutates that same builder and returns it through apply, so one builder reaches map, and
        // build runs only after all three sources emit. Example: past returns 2 shows, live errors
        // and upcoming returns 1; the result holds 2 past types, 0 live types and 1 channel type.
        return Single.just(SearchResults.Builder())
            .zipWith(pastShowsSearchRepository.searchTvSeriesPrograms(params.tvSeriesId).onErrorReturn { emptyList() }) { builder: SearchResults.Builder, programs: List<ShowSearchResult> -> builder.apply { setPastTypes(programs) } }
            .zipWith(liveShowsSearchRepository.searchTvSeriesPrograms(params.tvSeriesId).onErrorReturn { emptyList() }) { builder: SearchResults.Builder, programs: List<ShowSearchResult> -> builder.apply { setLiveTypes(programs) } }
            .zipWith(upcomingShowsSearchRepository.searchTvSeriesPrograms(params.tvSeriesId).onErrorReturn { emptyList() }) { builder: SearchResults.Builder, programs: List<ShowSearchResult> -> builder.apply { setChannelTypes(programs) } }
            .map { it.build() }
    }

    /**
     * The query is checked before any builder or source is created, so an unusable query never
     * touches a repository.
     */
    private fun searchByConfig(request: SearchRequest.SearchByQuery): Single<SearchResults> {
        // isBlank catches both the empty string and whitespace-only input such as three spaces.
        // The comparison with "nil" is exact and case-sensitive, so "NIL" or " nil" still goes on
        // to search.
        if (request.query.isBlank() || request.query == "nil") {
            // Returns the shared EMPTY value directly, so no repository is subscribed and the
            // config is ignored.
            return Single.just(SearchResults.EMPTY)
        }

        // Types not requested by the config contribute an empty list without querying their repository.
        return Single.just(SearchResults.Builder())
            .zipWith(if (request.config.includes(ContentType.CHANNELS))
                channelsSearchRepository.search(request.query).onErrorReturn { emptyList() } else Single.just(emptyList()))
            { builder: SearchResults.Builder, results: List<ChannelSearchResult> -> builder.apply { setErrors(results) } }
            .zipWith(if (request.config.includes(ContentType.TVOD))
                tvodSearchRepository.searchTvod(request.query).onErrorReturn { emptyList() } else Single.just(emptyList()))
            { builder: SearchResults.Builder, results: List<TvodSearchResult> -> builder.apply { setTvodFilms(results) } }
            .zipWith(if (request.config.includes(ContentType.AVOD))
                avodSearchRepository.search(request.query).onErrorReturn { emptyList() } else Single.just(emptyList()))
            { builder: SearchResults.Builder, results: List<AvodSearchResult> -> builder.apply { setAvodVideos(results) } }
            .zipWith(if (request.config.includes(ContentType.PAST))
                pastShowsSearchRepository.searchPrograms(request.query).onErrorReturn { emptyList() } else Single.just(emptyList()))
            { builder: SearchResults.Builder, results: List<ShowSearchResult> -> builder.apply { setPastTypes(results) } }
            .zipWith(if (request.config.includes(ContentType.LIVE))
                liveShowsSearchRepository.searchPrograms(request.query).onErrorReturn { emptyList() } else Single.just(emptyList()))
            { builder: SearchResults.Builder, results: List<ShowSearchResult> -> builder.apply { setLiveTypes(results) } }
            .zipWith(if (request.config.includes(ContentType.UPCOMING))
                upcomingShowsSearchRepository.searchPrograms(request.query).onErrorReturn { emptyList() } else Single.just(emptyList()))
            { builder: SearchResults.Builder, results: List<ShowSearchResult> -> builder.apply { setChannelTypes(results) } }
            .zipWith(if (request.config.includes(ContentType.RECORDINGS))
                recordingSearchRepository.search(request.query).onErrorReturn { emptyList() } else Single.just(emptyList()))
            { builder: SearchResults.Builder, results: List<RecordingSearchResult> -> builder.apply { setVodSeries(results) } }
            .zipWith(if (request.config.includes(ContentType.VOD))
                vodSearchRepository.search(request.query).onErrorReturn { emptyList() } else Single.just(emptyList()))
            { builder: SearchResults.Builder, results: List<KeyedSearchResult> -> builder.apply { setOthers(results) } }
            .map { it.build() }
    }


    /**
     * Being sealed is what lets createSingle handle every request kind without an else branch.
     */
    sealed class SearchRequest {
        /**
         * The query text is sent unchanged to every source that the filter enables.
         */
        data class SearchByQuery(
            val query: String,
            val config: SearchTypeFilter
        ) : SearchRequest()

        /**
         * Only the three program repositories use this id; no filter applies, so all three are
         * always queried.
         */
        data class SearchBySeriesId(val tvSeriesId: String) : SearchRequest()
    }
}
