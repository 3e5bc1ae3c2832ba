/*
 * Keeps the watched items in a BehaviorSubject. Every successful add, remove or fetch overwrites
 * it with the list the server returned, so observers of getWatchedItems and isOnWatchList see the
 * change.
 */
package com.lanvonex.core.component.hub.vod.presenter

import app.prefs.SessionStore
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodWatchedItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class WatchListRepository(
    private val vodWatchListZapiDataSource: VodWatchListZapiDataSource,
    private val sessionPrefs: SessionStore
) {
    /**
     * It starts empty so new subscribers get a value at once.
     */
    private val vodWatchedItemsCache: BehaviorSubject<List<VodWatchedItem>> = BehaviorSubject.createDefault(listOf())

    /**
     * Because of distinctUntilChanged, cache updates that leave this item's membership unchanged
     * emit nothing.
     */
    fun isOnWatchList(teasableId: String, teasableType: TeasableType): Observable<Boolean> {
        // Checks whether the given vod is contained in the cached watched items.
        return vodWatchedItemsCache.map { list ->
            list.any { it.teasableId == teasableId && it.teasableType == teasableType }
        }.distinctUntilChanged()
    }

    /**
     * If the call fails, the cache keeps its previous list.
     */
    fun removeFromWatchList(teasableId: String, teasableType: TeasableType): Completable {
        return vodWatchListZapiDataSource.removeWatchedItem(teasableId, teasableType).doOnSuccess {
            vodWatchedItemsCache.onNext(it)
        }.ignoreElement()
    }

    /**
     * When the VOD page is unreachable, a single empty list is emitted and the cache is untouched.
     * With useZapi, the fetched list is pushed before the subject is returned, so subscribers
     * start with fresh data; a failed fetch errors the stream.
     */
    fun getWatchedItems(useZapi: Boolean): Observable<List<VodWatchedItem>> {
        return if (sessionPrefs.isVodPageReachable) {
            if (useZapi) {
                vodWatchListZapiDataSource.fetchWatchList().flatMapObservable {
                    vodWatchedItemsCache.onNext(it)
                    vodWatchedItemsCache
                }
            } else {
                vodWatchedItemsCache
            }
        } else {
            Observable.just(emptyList())
        }
    }

    fun addToWatchList(teasableId: String, teasableType: TeasableType): Completable {
        return vodWatchListZapiDataSource.addWatchedItem(teasableId, teasableType).doOnSuccess {
            vodWatchedItemsCache.onNext(it)
        }.ignoreElement()
    }
}
