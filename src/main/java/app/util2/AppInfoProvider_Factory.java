package app.util2;

import android.content.Context;

import app.base.DefaultAppConfig;

import h.c.b;

import j.a.a;

/**
 * Builds an AppInfoProvider from a context, a SystemInfo and a DefaultAppConfig. get() makes a new
 * instance on every call, so nothing is cached here.
 */
public final class AppInfoProvider_Factory implements b<AppInfoProvider> {
    private final a<Context> contextProvider;
    private final a<SystemInfo> systemInfoProvider;
    private final a<DefaultAppConfig> appConfigProvider;

    public AppInfoProvider_Factory(a<Context> contextProvider, a<SystemInfo> systemInfoProvider, a<DefaultAppConfig> appConfigProvider) {
        this.contextProvider = contextProvider;
        this.systemInfoProvider = systemInfoProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public AppInfoProvider get() {
        return provide(contextProvider.get(), systemInfoProvider.get(), appConfigProvider.get());
    }

    public static b<AppInfoProvider> create(a<Context> contextProvider, a<SystemInfo> systemInfoProvider, a<DefaultAppConfig> appConfigProvider) {
        return new AppInfoProvider_Factory(contextProvider, systemInfoProvider, appConfigProvider);
    }

        /**
         * Static so a caller that already holds the three values can build an instance without a
         * factory object.
         */
        public static AppInfoProvider provide(Context context, SystemInfo systemInfo, DefaultAppConfig appConfig) {
            return new AppInfoProvider(context, systemInfo, appConfig);
        }
}
