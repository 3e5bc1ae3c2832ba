package com.lanvonex.mobile.cast;

import android.content.Context;

import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.DelayedRunner;

import app.core.base.AppPreferences;
import app.base.DefaultAppConfig;
import app.prefs.SessionStore;
import app.util2.StringResolver;
import app.util2.VersionChecker;

import com.lanvonex.mobile.settopbox.SetTopBoxPlayer;

import h.c.b;

import j.a.a;

/**
 * Each get() builds a new EasyCastManager and resolves every provider again at that moment.
 */
public final class EasyCastManagerFactory implements b<EasyCastManager> {
    private final a<AppPreferences> appSettingsProvider;
    private final a<Context> contextProvider;
    private final a<StringResolver> textUtilsProvider;
    private final a<ZapiClient> zapiServiceProvider;
    private final a<DelayedRunner> taskSchedulerProvider;
    private final a<SetTopBoxPlayer> castStateReporterProvider;
    private final a<SessionStore> listenerProvider;
    private final a<VersionChecker> sdkCheckerProvider;
    private final a<DefaultAppConfig> featureFlagsProvider;
    private final a<RouteSelector> routeFilterProvider;
    private final a<MediaRouterProvider> routeHelperProvider;

    public EasyCastManagerFactory(a<AppPreferences> appSettingsProvider,
                                  a<Context> contextProvider,
                                  a<StringResolver> textUtilsProvider,
                                  a<ZapiClient> zapiServiceProvider,
                                  a<DelayedRunner> taskSchedulerProvider,
                                  a<SetTopBoxPlayer> castStateReporterProvider,
                                  a<SessionStore> listenerProvider,
                                  a<VersionChecker> sdkCheckerProvider,
                                  a<DefaultAppConfig> featureFlagsProvider,
                                  a<RouteSelector> routeFilterProvider,
                                  a<MediaRouterProvider> routeHelperProvider) {
        this.appSettingsProvider = appSettingsProvider;
        this.contextProvider = contextProvider;
        this.textUtilsProvider = textUtilsProvider;
        this.zapiServiceProvider = zapiServiceProvider;
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.castStateReporterProvider = castStateReporterProvider;
        this.listenerProvider = listenerProvider;
        this.sdkCheckerProvider = sdkCheckerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.routeFilterProvider = routeFilterProvider;
        this.routeHelperProvider = routeHelperProvider;
    }

    public static b<EasyCastManager> create(a<AppPreferences> appSettingsProvider,
                                            a<Context> contextProvider,
                                            a<StringResolver> textUtilsProvider,
                                            a<ZapiClient> zapiServiceProvider,
                                            a<DelayedRunner> taskSchedulerProvider,
                                            a<SetTopBoxPlayer> castStateReporterProvider,
                                            a<SessionStore> listenerProvider,
                                            a<VersionChecker> sdkCheckerProvider,
                                            a<DefaultAppConfig> featureFlagsProvider,
                                            a<RouteSelector> routeFilterProvider,
                                            a<MediaRouterProvider> routeHelperProvider) {
        return new EasyCastManagerFactory(
                appSettingsProvider,
                contextProvider,
                textUtilsProvider,
                zapiServiceProvider,
                taskSchedulerProvider,
                castStateReporterProvider,
                listenerProvider,
                sdkCheckerProvider,
                featureFlagsProvider,
                routeFilterProvider,
                routeHelperProvider
        );
    }

    @Override
    public EasyCastManager get() {
        // taskSchedulerProvider is called twice: the first result becomes scanTimer and the second
        // becomes timeoutTimer. They are separate objects only if that provider returns a new
        // instance per call.
        return new EasyCastManager(
                appSettingsProvider.get(),
                contextProvider.get(),
                textUtilsProvider.get(),
                zapiServiceProvider.get(),
                taskSchedulerProvider.get(),
                taskSchedulerProvider.get(),
                castStateReporterProvider.get(),
                listenerProvider.get(),
                sdkCheckerProvider.get(),
                featureFlagsProvider.get(),
                routeFilterProvider.get(),
                routeHelperProvider.get());
    }
}
