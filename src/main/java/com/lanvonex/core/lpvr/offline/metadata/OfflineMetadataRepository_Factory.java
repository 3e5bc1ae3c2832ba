package com.lanvonex.core.lpvr.offline.metadata;

import app.base.shared.session.data.source.DataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineMetadataRepository_Factory implements Factory<OfflineMetadataDbDataSourceFactory> {
    private final Provider<DataSource> dataSourceProvider;
    private final Provider<OfflineMetadataDatabaseNameProvider> storeProvider;

    public OfflineMetadataRepository_Factory(Provider<DataSource> dataSourceProvider, Provider<OfflineMetadataDatabaseNameProvider> storeProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.storeProvider = storeProvider;
    }

    public static Factory<OfflineMetadataDbDataSourceFactory> create(Provider<DataSource> dataSourceProvider, Provider<OfflineMetadataDatabaseNameProvider> storeProvider) {
        return new OfflineMetadataRepository_Factory(dataSourceProvider, storeProvider);
    }

    @Override
    public OfflineMetadataDbDataSourceFactory get() {
        return new OfflineMetadataDbDataSourceFactory(dataSourceProvider.get(), storeProvider.get());
    }
}
