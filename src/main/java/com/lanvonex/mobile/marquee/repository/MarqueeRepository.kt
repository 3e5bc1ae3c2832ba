/*
 * Builds a teaser collection with the given page size and descriptions shown. It asks the
 * collection to load from start 0 with no filters or sort, then returns its teaser stream.
 */
package com.lanvonex.mobile.marquee.repository

import hub.teasercollection.TeaserCollectionBuilder
import app.hub.teaser.model.TeaserModel
import io.reactivex.Observable

class MarqueeRepository(
    private val factory: TeaserCollectionBuilder
) {

    fun loadTeasers(teaserCollectionId: String, perPage: Int): Observable<List<TeaserModel>> {
        val collection = factory.createTeaserCollection(
            teaserCollectionId = teaserCollectionId,
            pageSize = perPage,
            hideDescription = false
        )

        collection.loadTeaserPage(start = 0, filters = emptyMap(), sortFilter = null)

        return collection.getTeasers()
    }
}
