package app.util2;

import app.base.AppSettings;
import app.base.DefaultAppConfig;

import h.c.b;

import j.a.a;

/**
 * Builds ZapiUrlProvider instances. Each get() makes a new one from the config and settings
 * providers; create() only stores the providers.
 */
public final class UserIdentityFactory implements b<ZapiUrlProvider> {
    private final a<DefaultAppConfig> appConfigProvider;
    private final a<AppSettings> appSettingsProvider;

    public UserIdentityFactory(final a<DefaultAppConfig> appConfigProvider,
                               final a<AppSettings> appSettingsProvider) {
        this.appConfigProvider = appConfigProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public ZapiUrlProvider get() {
        return new ZapiUrlProvider(appConfigProvider.get(), appSettingsProvider.get());
    }

    public static b<ZapiUrlProvider> create(final a<DefaultAppConfig> appConfigProvider,
                                            final a<AppSettings> appSettingsProvider) {
        return new UserIdentityFactory(appConfigProvider, appSettingsProvider);
    }
}
