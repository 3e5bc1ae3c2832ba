/*
 * Lets Dagger build an OfflineMetadataDatabaseNameProvider from a SerialNumberDataSource. The
 * source is taken from its provider at each get() call, and every call returns a new name
 * provider.
 */
package com.lanvonex.core.lpvr.offline.metadata;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineMetadataStore_Factory implements Factory<OfflineMetadataDatabaseNameProvider> {
    private final Provider<SerialNumberDataSource> databaseProvider;

    public OfflineMetadataStore_Factory(Provider<SerialNumberDataSource> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static Factory<OfflineMetadataDatabaseNameProvider> create(Provider<SerialNumberDataSource> databaseProvider) {
        return new OfflineMetadataStore_Factory(databaseProvider);
    }

    @Override
    public OfflineMetadataDatabaseNameProvider get() {
        return new OfflineMetadataDatabaseNameProvider(databaseProvider.get());
    }
}
