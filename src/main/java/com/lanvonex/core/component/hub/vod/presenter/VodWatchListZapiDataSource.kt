/*
 * Calls the watch-list endpoints of VodApi and turns each response into one flat list of watched
 * items. Add and remove also return the full updated list, which WatchListRepository pushes into
 * its cache.
 */
package com.lanvonex.core.component.hub.vod.presenter

import com.lanvonex.core.component.hub.vod.api.VodApi
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodWatchListResponse
import com.lanvonex.core.model.VodWatchedItem
import io.reactivex.Single

class VodWatchListZapiDataSource(private val vodZapiInterface: VodApi) {

    fun removeWatchedItem(teasableId: String, teasableType: TeasableType): Single<List<VodWatchedItem>> {
        return vodZapiInterface.removeFromWatchList(teasableId, teasableType.serialized).map {
            flatten(it)
        }
    }

    fun fetchWatchList(): Single<List<VodWatchedItem>> {
        return vodZapiInterface.getWatchList().map { flatten(it) }
    }

    fun addWatchedItem(teasableId: String, teasableType: TeasableType): Single<List<VodWatchedItem>> {
        return vodZapiInterface.addToWatchList(teasableId, teasableType.serialized).map {
            flatten(it)
        }
    }

    /**
     * Movies come before series. A null map counts as empty, so a response with neither map gives
     * an empty list.
     */
    private fun flatten(it: VodWatchListResponse): List<VodWatchedItem> {
        val movies = it.vodMovies?.values?.toList() ?: emptyList()
        val series = it.vodSeries?.values?.toList() ?: emptyList()
        return listOf(movies, series).flatten()
    }
}
