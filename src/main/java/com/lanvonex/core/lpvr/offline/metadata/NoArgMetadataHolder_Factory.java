package com.lanvonex.core.lpvr.offline.metadata;

import dagger.internal.Factory;

public final class NoArgMetadataHolder_Factory implements Factory<OfflineMetadataMapping.OfflineMetadataMapper> {
    private static final NoArgMetadataHolder_Factory INSTANCE = new NoArgMetadataHolder_Factory();

    public static Factory<OfflineMetadataMapping.OfflineMetadataMapper> create() {
        return INSTANCE;
    }

    @Override
    public OfflineMetadataMapping.OfflineMetadataMapper get() {
        return new OfflineMetadataMapping.OfflineMetadataMapper();
    }
}
