/*
 * Adapts MarqueeRepository to the ObservableUseCase base. Params carries the collection id and
 * page size, and createObservable passes both straight to loadTeasers, returning its teaser-list
 * stream unchanged.
 */
package com.lanvonex.mobile.marquee.usecase

import app.hub.teaser.model.TeaserModel
import app.usecase.ObservableUseCase
import com.lanvonex.mobile.marquee.repository.MarqueeRepository
import io.reactivex.Observable

class LoadMarqueeTeaserViewStateUseCase(
    private val marqueeRepository: MarqueeRepository
) : ObservableUseCase<List<TeaserModel>, LoadMarqueeTeaserViewStateUseCase.Params>() {

    data class Params(
        val teaserCollectionId: String,
        val perPage: Int
    )

    override fun createObservable(data: Params): Observable<List<TeaserModel>> {
        return marqueeRepository.loadTeasers(data.teaserCollectionId, data.perPage)
    }
}
