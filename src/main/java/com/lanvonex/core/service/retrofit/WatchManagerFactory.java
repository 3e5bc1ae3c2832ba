/*
 * Dagger factory that builds a WatchManager from seven injected providers. Each get() call asks
 * every provider for a value at that moment and constructs a fresh WatchManager from them, so this
 * class caches nothing itself and any single-instance behaviour must come from the providers or
 * the component using it. The static create method just wraps the seven providers in a new
 * factory, in the same order as the constructor. The FragmentFactory from configProvider goes to
 * WatchManager, which passes it on to its TimeshiftFactory.
 */
package com.lanvonex.core.service.retrofit;

import com.lanvonex.core.component.timeshift.Timeshift;
import com.lanvonex.core.util.AnalyticsTracker;

import app.channel.data.ChannelData;
import app.details.FragmentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchManagerFactory implements Factory<WatchManager> {
    private final Provider<ZapiClient> zapiClientProvider;
    private final Provider<Timeshift> timeshiftProvider;
    private final Provider<ChannelData.Factory> streamRepositoryProvider;
    private final Provider<AnalyticsTracker> trackerProvider;
    private final Provider<ZapiErrorHandler> errorHandlerProvider;
    private final Provider<ZapiExceptionMapper> exceptionMapperProvider;
    private final Provider<FragmentFactory> configProvider;

    public WatchManagerFactory(Provider<ZapiClient> zapiClientProvider, Provider<Timeshift> timeshiftProvider, Provider<ChannelData.Factory> streamRepositoryProvider, Provider<AnalyticsTracker> trackerProvider, Provider<ZapiErrorHandler> errorHandlerProvider, Provider<ZapiExceptionMapper> exceptionMapperProvider, Provider<FragmentFactory> configProvider) {
        this.zapiClientProvider = zapiClientProvider;
        this.timeshiftProvider = timeshiftProvider;
        this.streamRepositoryProvider = streamRepositoryProvider;
        this.trackerProvider = trackerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.exceptionMapperProvider = exceptionMapperProvider;
        this.configProvider = configProvider;
    }

    public static Factory<WatchManager> create(Provider<ZapiClient> zapiClientProvider, Provider<Timeshift> timeshiftProvider, Provider<ChannelData.Factory> streamRepositoryProvider, Provider<AnalyticsTracker> trackerProvider, Provider<ZapiErrorHandler> errorHandlerProvider, Provider<ZapiExceptionMapper> exceptionMapperProvider, Provider<FragmentFactory> configProvider) {
        return new WatchManagerFactory(zapiClientProvider, timeshiftProvider, streamRepositoryProvider, trackerProvider, errorHandlerProvider, exceptionMapperProvider, configProvider);
    }

    @Override
    public WatchManager get() {
        // Argument order must match the WatchManager constructor: client, timeshift, channel data
        // factory, tracker, error handler, exception mapper, fragment factory.
        return new WatchManager(zapiClientProvider.get(), timeshiftProvider.get(), streamRepositoryProvider.get(),
                trackerProvider.get(), errorHandlerProvider.get(), exceptionMapperProvider.get(),
                configProvider.get());
    }
}
