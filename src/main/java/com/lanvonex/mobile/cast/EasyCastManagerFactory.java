/*
 * Dagger-style factory that builds a new EasyCastManager on each get() call by taking one instance
 * from each injected provider and passing them to the constructor in its parameter order. create()
 * only wraps the constructor, so no provider is resolved until get() runs. The task-scheduler
 * provider is asked twice to supply both DelayedRunner arguments, which the manager uses as its
 * scan runner and its timeout runner; whether these are one object or two depends on how that
 * provider is bound.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.DelayedRunner;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.prefs.SessionStore;
import app.util2.StringResolver;
import app.util2.VersionChecker;

import com.lanvonex.mobile.settopbox.SetTopBoxPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EasyCastManagerFactory implements Factory<EasyCastManager> {
    private final Provider<AppSettings> appSettingsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<StringResolver> textUtilsProvider;
    private final Provider<ZapiClient> zapiServiceProvider;
    /**
     * Single source for both DelayedRunner constructor arguments, the scan runner and the timeout
     * runner.
     */
    private final Provider<DelayedRunner> taskSchedulerProvider;
    private final Provider<SetTopBoxPlayer> castStateReporterProvider;
    /**
     * Supplies the SessionStore whose current session's public id must match a saved set-top box's
     * user id before the manager recreates it.
     */
    private final Provider<SessionStore> listenerProvider;
    private final Provider<VersionChecker> sdkCheckerProvider;
    /**
     * Supplies the config whose offline-support flag decides whether scanning also polls
     * receivers.
     */
    private final Provider<DefaultAppConfig> featureFlagsProvider;
    /**
     * Supplies the RouteSelector that picks the default, castable, eligible and filtered routes
     * from the manager's cached list.
     */
    private final Provider<RouteSelector> routeFilterProvider;
    /**
     * Supplies the MediaRouterProvider the manager asks for its MediaRouter on first use.
     */
    private final Provider<MediaRouterProvider> routeHelperProvider;

    public EasyCastManagerFactory(Provider<AppSettings> appSettingsProvider,
                                  Provider<Context> contextProvider,
                                  Provider<StringResolver> textUtilsProvider,
                                  Provider<ZapiClient> zapiServiceProvider,
                                  Provider<DelayedRunner> taskSchedulerProvider,
                                  Provider<SetTopBoxPlayer> castStateReporterProvider,
                                  Provider<SessionStore> listenerProvider,
                                  Provider<VersionChecker> sdkCheckerProvider,
                                  Provider<DefaultAppConfig> featureFlagsProvider,
                                  Provider<RouteSelector> routeFilterProvider,
                                  Provider<MediaRouterProvider> routeHelperProvider) {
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

    /**
     * Takes the same providers in the same order as the constructor and resolves none of them.
     */
    public static Factory<EasyCastManager> create(Provider<AppSettings> appSettingsProvider,
                                            Provider<Context> contextProvider,
                                            Provider<StringResolver> textUtilsProvider,
                                            Provider<ZapiClient> zapiServiceProvider,
                                            Provider<DelayedRunner> taskSchedulerProvider,
                                            Provider<SetTopBoxPlayer> castStateReporterProvider,
                                            Provider<SessionStore> listenerProvider,
                                            Provider<VersionChecker> sdkCheckerProvider,
                                            Provider<DefaultAppConfig> featureFlagsProvider,
                                            Provider<RouteSelector> routeFilterProvider,
                                            Provider<MediaRouterProvider> routeHelperProvider) {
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
        // Arguments are positional and must follow the constructor's order; the fifth and sixth,
        // scan runner then timeout runner, share a type, so swapping them would still compile.
        // Each call builds a new manager, so any state shared across callers comes from how the
        // providers are scoped.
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
