/*
 * Builds a VodStatusDbDataSource by pairing a VodStatusDao with a VodStatusEntityMapper. Both are
 * fetched from their providers on every get call, so each result holds whatever instances those
 * providers return at that time.
 */
package com.lanvonex.core.component.hub.vod.status;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VodStatusStoreFactory implements Factory<VodStatusDbDataSource> {
    private final Provider<VodStatusDao> daoProvider;
    private final Provider<VodStatusEntity.VodStatusEntityMapper> builderProvider;

    public VodStatusStoreFactory(Provider<VodStatusDao> daoProvider,
                                 Provider<VodStatusEntity.VodStatusEntityMapper> builderProvider) {

        this.daoProvider = daoProvider;
        this.builderProvider = builderProvider;
    }

    public static Factory<VodStatusDbDataSource> create(Provider<VodStatusDao> daoProvider,
                                                        Provider<VodStatusEntity.VodStatusEntityMapper> builderProvider) {
        return new VodStatusStoreFactory(daoProvider, builderProvider);
    }

    @Override
    public VodStatusDbDataSource get() {
        // The DAO is passed first and the mapper second, the order the data source constructor
        // takes them in.
        return new VodStatusDbDataSource(daoProvider.get(), builderProvider.get());
    }
}
