/*
 * Supplies VodStatusZapiDataSource instances to Dagger. Each get call builds a new data source
 * around the VodApi that the client provider returns at that moment.
 */
package com.lanvonex.core.component.hub.vod.status;

import com.lanvonex.core.component.hub.vod.api.VodApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VodStatusApiFactory implements Factory<VodStatusZapiDataSource> {
    private final Provider<VodApi> clientProvider;

    public VodStatusApiFactory(Provider<VodApi> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static Factory<VodStatusZapiDataSource> create(Provider<VodApi> clientProvider) {
        return new VodStatusApiFactory(clientProvider);
    }

    @Override
    public VodStatusZapiDataSource get() {
        // Nothing is cached here, so the provider is asked for a client once per data source.
        return new VodStatusZapiDataSource(clientProvider.get());
    }
}
