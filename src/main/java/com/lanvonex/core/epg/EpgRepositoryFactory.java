/*
 * Builds ZapiEpgDataSource instances from six injected providers. The constructor and create()
 * only store the providers. Each get() call pulls one value from every provider and passes them,
 * in a fixed order, to the data source constructor.
 */
package com.lanvonex.core.epg;

import app.calletra.TifContentManager;
import app.prefs.SessionStore;

import com.google.gson.Gson;
import com.lanvonex.core.service.ZapiRequests;
import com.lanvonex.core.service.retrofit.ZapiErrorHandler;
import com.lanvonex.core.service.retrofit.ZapiApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgRepositoryFactory implements Factory<ZapiEpgDataSource> {
    /**
     * The field names do not match the types they supply, e.g. retrofitClientProvider yields a
     * ZapiErrorHandler and dataProvider a SessionStore; go by the type when wiring or reordering.
     */
    private final Provider<ZapiApi> retrofitApiV2Provider;
    private final Provider<ZapiErrorHandler> retrofitClientProvider;
    private final Provider<SessionStore> dataProvider;
    private final Provider<TifContentManager> playbackProvider;
    private final Provider<ZapiRequests> apiServiceProvider;
    private final Provider<Gson> gsonProvider;

    public EpgRepositoryFactory(Provider<ZapiApi> retrofitApiV2Provider, Provider<ZapiErrorHandler> retrofitClientProvider, Provider<SessionStore> dataProvider, Provider<TifContentManager> playbackProvider, Provider<ZapiRequests> apiServiceProvider, Provider<Gson> gsonProvider) {
        this.retrofitApiV2Provider = retrofitApiV2Provider;
        this.retrofitClientProvider = retrofitClientProvider;
        this.dataProvider = dataProvider;
        this.playbackProvider = playbackProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Equivalent to the constructor and does no validation, so a null provider only fails, with
     * NullPointerException, once get() calls it.
     */
    public static Factory<ZapiEpgDataSource> create(Provider<ZapiApi> retrofitApiV2Provider, Provider<ZapiErrorHandler> retrofitClientProvider, Provider<SessionStore> dataProvider, Provider<TifContentManager> playbackProvider, Provider<ZapiRequests> apiServiceProvider, Provider<Gson> gsonProvider) {
        return new EpgRepositoryFactory(retrofitApiV2Provider, retrofitClientProvider, dataProvider, playbackProvider, apiServiceProvider, gsonProvider);
    }

    @Override
    public ZapiEpgDataSource get() {
        // Argument order must match the constructor: ZapiApi, ZapiErrorHandler, SessionStore,
        // TifContentManager, ZapiRequests, Gson. Every call reads each provider again, so any
        // sharing comes from the providers.
        return new ZapiEpgDataSource(retrofitApiV2Provider.get(), retrofitClientProvider.get(), dataProvider.get(), playbackProvider.get(), apiServiceProvider.get(), gsonProvider.get());
    }
}
