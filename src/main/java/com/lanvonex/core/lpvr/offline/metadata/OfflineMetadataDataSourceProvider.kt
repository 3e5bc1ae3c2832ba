/*
 * Publishes the current offline metadata data source, starting with
 * EmptyOfflineMetadataDataSource. The BehaviorSubject replays the latest source to each new
 * subscriber, and distinctUntilChanged drops consecutive equal sources.
 */
package com.lanvonex.core.lpvr.offline.metadata

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class OfflineMetadataDataSourceProvider(
    roomDatabaseFactory: MetadataStorage,
    offlineMetadataDbDataSourceFactory: OfflineMetadataDbDataSourceFactory,
    offlineMetadataDatabaseNameProvider: OfflineMetadataDatabaseNameProvider
) {
    val dataSource: Observable<OfflineMetadataDataSource>
    private val dataSourceSubject = BehaviorSubject.createDefault<OfflineMetadataDataSource>(EmptyOfflineMetadataDataSource)

    init {
        dataSource = dataSourceSubject.distinctUntilChanged()
    }

    companion object
}
