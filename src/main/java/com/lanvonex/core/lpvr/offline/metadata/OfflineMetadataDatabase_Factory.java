/*
 * Lets Dagger build a MetadataStorage from an injected Context. The Context is taken from its
 * provider only when get() runs, and each call creates a new MetadataStorage rather than reusing
 * one.
 */
package com.lanvonex.core.lpvr.offline.metadata;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineMetadataDatabase_Factory implements Factory<MetadataStorage> {
    private final Provider<Context> contextProvider;

    public OfflineMetadataDatabase_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static Factory<MetadataStorage> create(Provider<Context> contextProvider) {
        return new OfflineMetadataDatabase_Factory(contextProvider);
    }

    @Override
    public MetadataStorage get() {
        return new MetadataStorage(contextProvider.get());
    }
}
