/*
 * Runs WatchListRepository.addToWatchList as a Completable use case, taking the item's id and type
 * from Params, so the repository's cache is refreshed when the request succeeds.
 */
package com.lanvonex.core.component.hub.vod.presenter

import app.usecase.CompletableUseCase
import com.lanvonex.core.model.TeasableType
import io.reactivex.Completable

class AddToWatchListUseCase(
    private val watchListRepository: WatchListRepository
) : CompletableUseCase<AddToWatchListUseCase.Params>() {

    override fun createCompletable(data: Params): Completable {
        return watchListRepository.addToWatchList(data.id, data.teasableType)
    }

    data class Params(
        val id: String,
        val teasableType: TeasableType
    )
}
