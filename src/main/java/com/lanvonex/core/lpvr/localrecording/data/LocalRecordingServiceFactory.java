/*
 * Produces a new LocalRecordingZapiDataSource on each get() by pairing a
 * LocalRecordingZapiInterface with a ZapiErrorHandler, each fetched from its provider at call
 * time; create() and the constructor only store the providers.
 */
package com.lanvonex.core.lpvr.localrecording.data;

import com.lanvonex.core.service.retrofit.ZapiErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalRecordingServiceFactory implements Factory<LocalRecordingZapiDataSource> {
    private final Provider<LocalRecordingZapiInterface> remoteApiProvider;
    private final Provider<ZapiErrorHandler> retrofitClientProvider;

    public LocalRecordingServiceFactory(Provider<LocalRecordingZapiInterface> remoteApiProvider, Provider<ZapiErrorHandler> retrofitClientProvider) {
        this.remoteApiProvider = remoteApiProvider;
        this.retrofitClientProvider = retrofitClientProvider;
    }

    public static Factory<LocalRecordingZapiDataSource> create(Provider<LocalRecordingZapiInterface> remoteApiProvider, Provider<ZapiErrorHandler> retrofitClientProvider) {
        return new LocalRecordingServiceFactory(remoteApiProvider, retrofitClientProvider);
    }

    @Override
    public LocalRecordingZapiDataSource get() {
        // The order is interface, then error handler, matching the data source constructor;
        // neither provider is read before this point.
        return new LocalRecordingZapiDataSource(remoteApiProvider.get(), retrofitClientProvider.get());
    }
}
