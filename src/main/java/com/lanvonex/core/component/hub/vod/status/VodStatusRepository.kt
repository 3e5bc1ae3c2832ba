/*
 * Coordinates the server API and the local table for VOD statuses: single reads come from the
 * database, a refresh pulls the full status response, flattens it, stores it and then streams the
 * table, and an update goes to the server first and is applied locally only on success.
 * fetchVodStatuses emits an empty list without touching either source when the session store
 * reports the VOD page as unreachable.
 */
package com.lanvonex.core.component.hub.vod.status

import app.prefs.SessionStore
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodStatusResponse
import com.lanvonex.core.model.VodStatusUpdateData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function

class VodStatusRepository(
        private val zapiDataSource: VodStatusZapiDataSource,
        private val dbDataSource: VodStatusDbDataSource,
        private val sessionPrefs: SessionStore
) {
    fun fetchVodStatuses(refresh: Boolean = false): Observable<List<VodStatus>> {
        return if (sessionPrefs.isVodPageReachable) {
            // The one-shot server Single becomes the table Observable, so subscribers keep
            // receiving emissions after the save; a network error ends the stream without reading
            // the cache.
            if (refresh) zapiDataSource.fetchVodStatusResponse()
                    .map(VodStatusResponseMapper)
                    .doOnSuccess(dbDataSource::saveVodStatuses)
                    .flatMapObservable { dbDataSource.getAllVodStatuses() }
            else dbDataSource.getAllVodStatuses()
        } else Observable.just(emptyList())
    }

    fun getVodStatus(teasableId: String, teasableType: TeasableType): Observable<List<VodStatus>> =
            dbDataSource.getVodStatus(teasableId, teasableType)

    fun getVodStatuses(teasableIds: List<String>, teasableType: TeasableType): Observable<List<VodStatus>> =
            dbDataSource.getVodStatuses(teasableIds, teasableType)

    /**
     * Writes the data returned by the server rather than the argument, so the local row takes
     * whatever values the server echoed.
     */
    fun updateVodStatus(vodStatusUpdateData: VodStatusUpdateData) =
            zapiDataSource.updateVodStatus(vodStatusUpdateData)
                    .flatMapCompletable { dbDataSource.updateVodStatus(it) }

    fun saveVodStatus(vodStatus: VodStatus) = Completable.fromAction { dbDataSource.saveVodStatuses(listOf(vodStatus)) }

    private object VodStatusResponseMapper : Function<VodStatusResponse, List<VodStatus>> {
        override fun apply(vodStatusResponse: VodStatusResponse): List<VodStatus> =
                listOf(
                        vodStatusResponse.vodMovies?.values?.toList().orEmpty(),
                        vodStatusResponse.vodSeason?.values?.toList().orEmpty(),
                        vodStatusResponse.vodEpisode?.values?.toList().orEmpty()
                ).flatten()
    }
}
