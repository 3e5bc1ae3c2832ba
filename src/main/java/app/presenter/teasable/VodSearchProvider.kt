/*
 * Searches VOD content and returns the hits as search results, or an empty list whenever search is
 * not possible or fails. The search response is zipped with the current VOD statuses. Each result
 * is matched to its status by id and then handed to the movie or series teaser factory according
 * to its type. The session store decides whether a request is made at all and supplies the hash
 * sent with it.
 */
package app.presenter.teasable

import com.lanvonex.core.component.hub.vod.api.VodApi
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.service.response.SearchVodResponse
import com.lanvonex.core.service.response.VodResult

import app.prefs.SessionStore
import app.search.result.KeyedSearchResult

import io.reactivex.Single
import io.reactivex.functions.BiFunction

class VodSearchProvider(
    private val vodZapiInterface: VodApi,
    private val sessionPrefs: SessionStore,
    private val vodStatusRepository: VodStatusRepository,
    private val vodMovieSearchResultFactory: VodMovieTeaserFactory,
    private val vodSeriesSearchResultFactory: VodSeriesTeaserFactory
) {

    fun search(query: String): Single<List<KeyedSearchResult>> {
        return if (sessionPrefs.isVodPageReachable) {
            // Without a session, a null hash is passed to searchVod.
            vodZapiInterface
                .searchVod(sessionPrefs.session?.powerGuideHash, query)
                .zipWith(
                    vodStatusRepository.fetchVodStatuses().first(emptyList()).onErrorReturnItem(emptyList()),
                    BiFunction { searchResponse: SearchVodResponse, vodStatuses: List<VodStatus> ->
                        searchResponse.results.orEmpty().mapNotNull { vodResult ->
                            val vodStatus = vodStatuses.find { status -> status.teasableId == vodResult.id }
                            vodResult.toViewState(vodStatus)
                        }
                    }
                )
                .onErrorReturnItem(emptyList())
        } else {
            Single.just(emptyList())
        }
    }

    private fun VodResult.toViewState(vodStatus: VodStatus?): KeyedSearchResult? =
        when (teasableType) {
            // Types other than movie and series map to null and are dropped by mapNotNull above.
            TeasableType.VOD_MOVIE -> vodMovieSearchResultFactory.create(parcelable as VodMovie, vodStatus)
            TeasableType.VOD_SERIES -> vodSeriesSearchResultFactory.create(parcelable as VodSeries)
            else -> null
        }
}
