/*
 * Factory methods that wire up offline metadata. Three return shared Kotlin objects, so every call
 * yields the same instance. The other two build a new data source provider or repository on each
 * call, and the repository needs the provider from the earlier method as input. The module keeps
 * no instances, so any reuse depends on how its callers hold the results.
 */
package app.inject.metadata

import app.inject.download.DownloadDataSource
import app.inject.download.DownloadDataSources
import app.inject.localcollection.LocalCollectionFactories
import app.inject.localcollection.LocalCollectionFactory
import app.inject.nameprovider.OfflineMetadataNameProvider
import app.inject.nameprovider.OfflineMetadataNameProviders
import com.lanvonex.core.lpvr.offline.metadata.MetadataStorage
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDatabaseNameProvider
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDbDataSourceFactory
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataRepository
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadata.OfflineMetadataMapper

public class OfflineMetadataModule {

    /**
     * Returns the LocalCollectionFactories object itself, not a fresh instance.
     */
    public fun provideLocalCollectionFactory(): LocalCollectionFactory {
        return LocalCollectionFactories
    }

    /**
     * Despite the method name, this returns the DownloadDataSources object typed as
     * DownloadDataSource.
     */
    public fun provideOfflineMetadataCategory(): DownloadDataSource {
        return DownloadDataSources
    }

    public fun provideOfflineMetadataNameProvider(): OfflineMetadataNameProvider {
        return OfflineMetadataNameProviders
    }

    /**
     * Passes the storage, database data source factory and database name provider through
     * unchanged; the parameter named roomDatabaseFactory is the MetadataStorage.
     */
    public fun provideOfflineMetadataDataSourceProvider(
        roomDatabaseFactory: MetadataStorage,
        offlineMetadataDbDataSourceFactory: OfflineMetadataDbDataSourceFactory,
        offlineMetadataDatabaseNameProvider: OfflineMetadataDatabaseNameProvider
    ): OfflineMetadataDataSourceProvider {
        return OfflineMetadataDataSourceProvider(
            roomDatabaseFactory,
            offlineMetadataDbDataSourceFactory,
            offlineMetadataDatabaseNameProvider
        )
    }

    /**
     * The first argument is normally the result of provideOfflineMetadataDataSourceProvider, which
     * gives this repository its data source.
     */
    public fun provideOfflineMetadataRepository(
        offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider,
        offlineMetadataFactory: OfflineMetadataMapper
    ): OfflineMetadataRepository {
        return OfflineMetadataRepository(offlineMetadataDataSourceProvider, offlineMetadataFactory)
    }
}
