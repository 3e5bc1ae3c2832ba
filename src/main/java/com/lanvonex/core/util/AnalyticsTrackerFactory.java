package com.lanvonex.core.util;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvonex.core.model.DeviceIdentifier;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.channel.data.ChannelDataRepository;
import app.prefs.SessionStore;
import app.recording.series.RecordingRepository;
import app.stream.NetmetrixTracker;
import app.util2.AppboyTracker;
import app.util2.StringResolver;

import h.c.b;

import j.a.a;

/**
 * Builds AnalyticsTracker instances from twelve injected sources.
 */
public final class AnalyticsTrackerFactory implements b<AnalyticsTracker> {
    private final a<Context> contextProvider;
    private final a<SessionStore> sessionStoreProvider;
    private final a<AppSettings> accountRepositoryProvider;
    private final a<DefaultAppConfig> featureFlagsProvider;
    private final a<StringResolver> stringHelperProvider;
    private final a<AppboyTracker> appboyTrackerProvider;
    private final a<DeviceIdentifier> deviceIdentifierProvider;
    private final a<NetmetrixTracker> hitSenderProvider;
    private final a<ChannelDataRepository> sessionRepositoryProvider;
    private final a<RecordingRepository> recordingsProvider;
    private final a<AnalyticsHelper> googleAnalyticsProviderProvider;
    private final a<FirebaseAnalytics> firebaseProvider;

    /**
     * Only stores the sources. None of them is read until get().
     */
    public AnalyticsTrackerFactory(a<Context> contextProvider,
                                   a<SessionStore> sessionStoreProvider,
                                   a<AppSettings> accountRepositoryProvider,
                                   a<DefaultAppConfig> featureFlagsProvider,
                                   a<StringResolver> stringHelperProvider,
                                   a<AppboyTracker> appboyTrackerProvider,
                                   a<DeviceIdentifier> deviceIdentifierProvider,
                                   a<NetmetrixTracker> hitSenderProvider,
                                   a<ChannelDataRepository> sessionRepositoryProvider,
                                   a<RecordingRepository> recordingsProvider,
                                   a<AnalyticsHelper> googleAnalyticsProviderProvider,
                                   a<FirebaseAnalytics> firebaseProvider) {
        this.contextProvider = contextProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.stringHelperProvider = stringHelperProvider;
        this.appboyTrackerProvider = appboyTrackerProvider;
        this.deviceIdentifierProvider = deviceIdentifierProvider;
        this.hitSenderProvider = hitSenderProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.recordingsProvider = recordingsProvider;
        this.googleAnalyticsProviderProvider = googleAnalyticsProviderProvider;
        this.firebaseProvider = firebaseProvider;
    }

    /**
     * Static entry point that wraps the twelve sources in a new factory.
     */
    public static b<AnalyticsTracker> create(a<Context> contextProvider,
                                             a<SessionStore> sessionStoreProvider,
                                             a<AppSettings> accountRepositoryProvider,
                                             a<DefaultAppConfig> featureFlagsProvider,
                                             a<StringResolver> stringHelperProvider,
                                             a<AppboyTracker> appboyTrackerProvider,
                                             a<DeviceIdentifier> deviceIdentifierProvider,
                                             a<NetmetrixTracker> hitSenderProvider,
                                             a<ChannelDataRepository> sessionRepositoryProvider,
                                             a<RecordingRepository> recordingsProvider,
                                             a<AnalyticsHelper> googleAnalyticsProviderProvider,
                                             a<FirebaseAnalytics> firebaseProvider) {
        return new AnalyticsTrackerFactory(contextProvider, sessionStoreProvider, accountRepositoryProvider, featureFlagsProvider, stringHelperProvider, appboyTrackerProvider, deviceIdentifierProvider, hitSenderProvider, sessionRepositoryProvider, recordingsProvider, googleAnalyticsProviderProvider, firebaseProvider);
    }

    /**
     * Every call builds a new tracker, which starts its own four subscriptions.
     */
    @Override
    public AnalyticsTracker get() {
        // Each source's get() is called per instance, in the constructor's positional order. The
        // channel repository goes in the ninth position.
        return new AnalyticsTracker(contextProvider.get(), sessionStoreProvider.get(), accountRepositoryProvider.get(), featureFlagsProvider.get(), stringHelperProvider.get(), appboyTrackerProvider.get(), deviceIdentifierProvider.get(), hitSenderProvider.get(), sessionRepositoryProvider.get(), recordingsProvider.get(), googleAnalyticsProviderProvider.get(), firebaseProvider.get());
    }
}
