/*
 * Dagger factory that builds a new AnalyticsTracker each time get() is called. It resolves all
 * twelve providers at that moment, not when the factory is created. Because this class keeps no
 * instance, each call creates a tracker that builds its own Google Analytics tracker and opens its
 * own four subscriptions to the settings and repository streams. Any single-instance behaviour
 * therefore has to come from whatever holds this factory.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
    private final Provider<Context> contextProvider;
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<AppSettings> accountRepositoryProvider;
    private final Provider<DefaultAppConfig> featureFlagsProvider;
    private final Provider<StringResolver> stringHelperProvider;
    private final Provider<AppboyTracker> appboyTrackerProvider;
    private final Provider<DeviceIdentifier> deviceIdentifierProvider;
    private final Provider<NetmetrixTracker> hitSenderProvider;
    /**
     * Supplies the ChannelDataRepository whose emitted list sizes become the tracker's
     * favorite-channel count. Despite the field name, it is not a session store.
     */
    private final Provider<ChannelDataRepository> sessionRepositoryProvider;
    /**
     * Supplies the RecordingRepository whose emitted list sizes become the tracker's recording
     * count.
     */
    private final Provider<RecordingRepository> recordingsProvider;
    private final Provider<AnalyticsHelper> googleAnalyticsProviderProvider;
    private final Provider<FirebaseAnalytics> firebaseProvider;

    /**
     * Only stores the providers. None of them is called until get(), so it is cheap to build one
     * even when no tracker is ever needed.
     */
    public AnalyticsTrackerFactory(Provider<Context> contextProvider,
                                   Provider<SessionStore> sessionStoreProvider,
                                   Provider<AppSettings> accountRepositoryProvider,
                                   Provider<DefaultAppConfig> featureFlagsProvider,
                                   Provider<StringResolver> stringHelperProvider,
                                   Provider<AppboyTracker> appboyTrackerProvider,
                                   Provider<DeviceIdentifier> deviceIdentifierProvider,
                                   Provider<NetmetrixTracker> hitSenderProvider,
                                   Provider<ChannelDataRepository> sessionRepositoryProvider,
                                   Provider<RecordingRepository> recordingsProvider,
                                   Provider<AnalyticsHelper> googleAnalyticsProviderProvider,
                                   Provider<FirebaseAnalytics> firebaseProvider) {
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
     * Static entry that takes the providers in the same order as the constructor and returns the
     * factory typed as Factory.
     */
    public static Factory<AnalyticsTracker> create(Provider<Context> contextProvider,
                                             Provider<SessionStore> sessionStoreProvider,
                                             Provider<AppSettings> accountRepositoryProvider,
                                             Provider<DefaultAppConfig> featureFlagsProvider,
                                             Provider<StringResolver> stringHelperProvider,
                                             Provider<AppboyTracker> appboyTrackerProvider,
                                             Provider<DeviceIdentifier> deviceIdentifierProvider,
                                             Provider<NetmetrixTracker> hitSenderProvider,
                                             Provider<ChannelDataRepository> sessionRepositoryProvider,
                                             Provider<RecordingRepository> recordingsProvider,
                                             Provider<AnalyticsHelper> googleAnalyticsProviderProvider,
                                             Provider<FirebaseAnalytics> firebaseProvider) {
        return new AnalyticsTrackerFactory(contextProvider, sessionStoreProvider, accountRepositoryProvider, featureFlagsProvider, stringHelperProvider, appboyTrackerProvider, deviceIdentifierProvider, hitSenderProvider, sessionRepositoryProvider, recordingsProvider, googleAnalyticsProviderProvider, firebaseProvider);
    }

    @Override
    public AnalyticsTracker get() {
        // Arguments follow the AnalyticsTracker constructor order. All twelve parameter types
        // differ, so a misordered argument fails to compile. Each call returns a fresh tracker
        // whose constructor immediately subscribes to the repositories.
        return new AnalyticsTracker(contextProvider.get(), sessionStoreProvider.get(), accountRepositoryProvider.get(), featureFlagsProvider.get(), stringHelperProvider.get(), appboyTrackerProvider.get(), deviceIdentifierProvider.get(), hitSenderProvider.get(), sessionRepositoryProvider.get(), recordingsProvider.get(), googleAnalyticsProviderProvider.get(), firebaseProvider.get());
    }
}
