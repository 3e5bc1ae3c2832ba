/*
 * A data source with no offline metadata: both queries emit one empty list and then complete,
 * never an error.
 */
package com.lanvonex.core.lpvr.offline.metadata

import io.reactivex.Flowable

/**
 * Empty offline metadata data source
 */
internal object EmptyOfflineMetadataDataSource : OfflineMetadataDataSource {

    override fun getAllOfflineMetadata(): Flowable<List<OfflineMetadataEntity>> {
        return Flowable.just(emptyList())
    }

    override fun getOfflineMetadata(metadataId: Long): Flowable<List<OfflineMetadataEntity>> {
        return Flowable.just(emptyList())
    }
}
