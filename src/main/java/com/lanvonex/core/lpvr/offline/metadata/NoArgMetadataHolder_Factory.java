/*
 * Supplies OfflineMetadata.OfflineMetadataMapper objects to Dagger. Since it has no dependencies,
 * one shared factory instance serves every caller, and get() builds a fresh mapper on each call.
 */
package com.lanvonex.core.lpvr.offline.metadata;

import dagger.internal.Factory;

public final class NoArgMetadataHolder_Factory implements Factory<OfflineMetadata.OfflineMetadataMapper> {
    private static final NoArgMetadataHolder_Factory INSTANCE = new NoArgMetadataHolder_Factory();

    public static Factory<OfflineMetadata.OfflineMetadataMapper> create() {
        return INSTANCE;
    }

    @Override
    public OfflineMetadata.OfflineMetadataMapper get() {
        return new OfflineMetadata.OfflineMetadataMapper();
    }
}
