package com.lanvonex.core.service.retrofit;

import com.lanvonex.core.component.timeshift.Timeshift;
import com.lanvonex.core.util.AnalyticsTracker;

import app.channel.data.ChannelData.ChannelDataFactory;
import app.details.FragmentFactory;

import h.c.b;

import j.a.a;

/**
 * Builds a new WatchManager on every get(); each dependency field's get() is called again each
 * time, and nothing is kept here.
 */
public final class WatchManagerFactory implements b<WatchManager> {
    private final a<ZapiClient> zapiClientProvider;
    private final a<Timeshift> timeshiftProvider;
    private final a<ChannelDataFactory> streamRepositoryProvider;
    private final a<AnalyticsTracker> trackerProvider;
    private final a<ZapiErrorHandler> errorHandlerProvider;
    private final a<ZapiExceptionMapper> exceptionMapperProvider;
    private final a<FragmentFactory> configProvider;

    public WatchManagerFactory(a<ZapiClient> zapiClientProvider, a<Timeshift> timeshiftProvider, a<ChannelDataFactory> streamRepositoryProvider, a<AnalyticsTracker> trackerProvider, a<ZapiErrorHandler> errorHandlerProvider, a<ZapiExceptionMapper> exceptionMapperProvider, a<FragmentFactory> configProvider) {
        this.zapiClientProvider = zapiClientProvider;
        this.timeshiftProvider = timeshiftProvider;
        this.streamRepositoryProvider = streamRepositoryProvider;
        this.trackerProvider = trackerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.exceptionMapperProvider = exceptionMapperProvider;
        this.configProvider = configProvider;
    }

    /**
     * Same as calling the constructor with these arguments in this order.
     */
    public static b<WatchManager> create(a<ZapiClient> zapiClientProvider, a<Timeshift> timeshiftProvider, a<ChannelDataFactory> streamRepositoryProvider, a<AnalyticsTracker> trackerProvider, a<ZapiErrorHandler> errorHandlerProvider, a<ZapiExceptionMapper> exceptionMapperProvider, a<FragmentFactory> configProvider) {
        return new WatchManagerFactory(zapiClientProvider, timeshiftProvider, streamRepositoryProvider, trackerProvider, errorHandlerProvider, exceptionMapperProvider, configProvider);
    }

    @Override
    public WatchManager get() {
        // Argument order must match the WatchManager constructor; configProvider fills the
        // fragmentFactory parameter used for the TimeshiftFactory.
        return new WatchManager(zapiClientProvider.get(), timeshiftProvider.get(), streamRepositoryProvider.get(),
                trackerProvider.get(), errorHandlerProvider.get(), exceptionMapperProvider.get(),
                configProvider.get());
    }
}
