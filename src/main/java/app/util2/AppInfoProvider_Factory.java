/*
 * Dagger factory that builds a new AppboyTracker on every get() call. Each call takes a Context, a
 * StringResolver and a DefaultAppConfig from the three injected providers at that moment and
 * passes them to the static provide method.
 */
package app.util2;

import android.content.Context;

import app.base.DefaultAppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfoProvider_Factory implements Factory<AppboyTracker> {
    private final Provider<Context> contextProvider;
    private final Provider<StringResolver> systemInfoProvider;
    private final Provider<DefaultAppConfig> appConfigProvider;

    public AppInfoProvider_Factory(Provider<Context> contextProvider, Provider<StringResolver> systemInfoProvider, Provider<DefaultAppConfig> appConfigProvider) {
        this.contextProvider = contextProvider;
        this.systemInfoProvider = systemInfoProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public AppboyTracker get() {
        // Every provider is asked again on each call and nothing is cached here, so any scoping
        // has to come from the providers themselves.
        return provide(contextProvider.get(), systemInfoProvider.get(), appConfigProvider.get());
    }

    public static Factory<AppboyTracker> create(Provider<Context> contextProvider, Provider<StringResolver> systemInfoProvider, Provider<DefaultAppConfig> appConfigProvider) {
        return new AppInfoProvider_Factory(contextProvider, systemInfoProvider, appConfigProvider);
    }

        /**
         * Static builder that can be used without a factory instance; get() delegates to it.
         */
        public static AppboyTracker provide(Context context, StringResolver systemInfo, DefaultAppConfig appConfig) {
            return new AppboyTracker(context, systemInfo, appConfig);
        }
}
