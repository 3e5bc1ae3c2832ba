package com.lanvonex.core.lpvr.offline.metadata

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Repository providing offline metadata [OfflineMetadata] built from the entities
 * of the current data source [OfflineMetadataEntity]
 */
class OfflineMetadataRepository(
    private val offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider,
    private val offlineMetadataFactory: OfflineMetadata.OfflineMetadataMapper
) {
    /**
     * Returns all offline metadata [OfflineMetadata]
     */
    fun getAllMetadata(): Flowable<List<OfflineMetadata>> {
        // Each list the data source emits is mapped entity by entity through the mapper, so an
        // empty list stays empty.
        return offlineMetadataDataSourceProvider.dataSource.toFlowable(BackpressureStrategy.LATEST)
            .flatMap { dataSource ->
                dataSource.getAllOfflineMetadata()
                    .map { listOfEntities -> listOfEntities.map { entity -> offlineMetadataFactory.toOfflineMetadata(entity) } }
            }
    }

    /**
     * Returns the offline metadata with metadataId
     *
     * @param metadataId id of the metadata entity
     */
    fun getMetadataById(metadataId: Long): Flowable<List<OfflineMetadata>> {
        // Returns a list, not a single item, so a data source can report no match as an empty
        // list, as EmptyOfflineMetadataDataSource does.
        return offlineMetadataDataSourceProvider.dataSource.toFlowable(BackpressureStrategy.LATEST)
            .flatMap { dataSource ->
                dataSource.getOfflineMetadata(metadataId)
                    .map { listOfEntities -> listOfEntities.map { entity -> offlineMetadataFactory.toOfflineMetadata(entity) } }
            }
    }
}
