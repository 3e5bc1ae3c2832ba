package com.lanvonex.core.lpvr.offline.metadata;

import app.base.shared.storage.db.DatabaseManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineMetadataStore_Factory implements Factory<OfflineMetadataDatabaseNameProvider> {
    private final Provider<DatabaseManager> databaseProvider;

    public OfflineMetadataStore_Factory(Provider<DatabaseManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static Factory<OfflineMetadataDatabaseNameProvider> create(Provider<DatabaseManager> databaseProvider) {
        return new OfflineMetadataStore_Factory(databaseProvider);
    }

    @Override
    public OfflineMetadataDatabaseNameProvider get() {
        return new OfflineMetadataDatabaseNameProvider(databaseProvider.get());
    }
}
