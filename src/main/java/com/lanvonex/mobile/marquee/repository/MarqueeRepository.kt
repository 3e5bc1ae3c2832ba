package com.lanvonex.mobile.marquee.repository

import hub.teasercollection.TeaserCollectionBuilder
import app.hub.teaser.model.TeaserModel
import io.reactivex.Observable

class MarqueeRepository(
    private val factory: TeaserCollectionBuilder
) {

    fun loadTeasers(teaserCollectionId: String, perPage: Int): Observable<List<TeaserModel>> {
        val collection = factory.createTeaserCollection(
            collectionId = teaserCollectionId,
            perPage = perPage,
            showLongDescription = false
        )

        // The collection is rebuilt on every call, and only its page 0 is requested, with no
        // parameters or preloaded data.
        collection.loadTeaserPage(pageNo = 0, parameters = emptyMap(), initialPageData = null)

        return collection.teasers
    }
}
