/*
 * Builds a live stream of movie detail view states by joining the movie's status with its
 * watch-list flag. observeDetails feeds both repository streams into combineLatest. That operator
 * waits until each stream has emitted once, then emits again on every later change from either
 * one. Each pair is passed to the view state factory together with the same movie.
 */
package com.lanvonex.core.component.hub.vod.detail

import com.lanvonex.core.component.hub.vod.presenter.WatchListRepository
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class VodMovieDetailsLoader(
    private val vodMovieDetailsViewStateFactory: VodMovieDetailsViewStateFactory,
    private val vodStatusRepository: VodStatusRepository,
    private val vodWatchListRepository: WatchListRepository
) {

    fun observeDetails(vodMovie: VodMovie): Observable<VodMovieDetailsViewState> =
        Observable.combineLatest(
            vodStatusRepository.getVodStatus(vodMovie.id, TeasableType.VOD_MOVIE),
            vodWatchListRepository.isOnWatchList(vodMovie.id, TeasableType.VOD_MOVIE),
            ZipFunction()
        ).map { (status, inWatchList) ->
            vodMovieDetailsViewStateFactory.createDetailsViewState(vodMovie, inWatchList, status)
        }

    // Pairs the first status of the list with the watch list flag
    private class ZipFunction : BiFunction<List<VodStatus>, Boolean, Pair<VodStatus?, Boolean>> {

        /**
         * An empty status list becomes a null status rather than an error, so the factory always
         * gets a pair.
         */
        override fun apply(t1: List<VodStatus>, t2: Boolean) =
            t1.firstOrNull() to t2
    }
}
