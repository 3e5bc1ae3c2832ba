/*
 * Lets Dagger build an OfflineMetadataDbDataSourceFactory from a FileUtils and an
 * OfflineMetadataDatabaseNameProvider. Both are held as providers, so neither is resolved until
 * get() is called.
 */
package com.lanvonex.core.lpvr.offline.metadata;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineMetadataRepository_Factory implements Factory<OfflineMetadataDbDataSourceFactory> {
    private final Provider<FileUtils> dataSourceProvider;
    private final Provider<OfflineMetadataDatabaseNameProvider> storeProvider;

    public OfflineMetadataRepository_Factory(Provider<FileUtils> dataSourceProvider, Provider<OfflineMetadataDatabaseNameProvider> storeProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.storeProvider = storeProvider;
    }

    public static Factory<OfflineMetadataDbDataSourceFactory> create(Provider<FileUtils> dataSourceProvider, Provider<OfflineMetadataDatabaseNameProvider> storeProvider) {
        return new OfflineMetadataRepository_Factory(dataSourceProvider, storeProvider);
    }

    @Override
    public OfflineMetadataDbDataSourceFactory get() {
        // Each call resolves both providers in argument order and returns a new instance; nothing
        // is cached here.
        return new OfflineMetadataDbDataSourceFactory(dataSourceProvider.get(), storeProvider.get());
    }
}
