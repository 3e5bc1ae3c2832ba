/*
 * Dagger factory that builds a new ZapiUrlProvider on each get call from the app config and app
 * settings its two providers yield at that moment; create wraps the providers without resolving
 * them.
 */
package app.util2;

import app.base.AppSettings;
import app.base.DefaultAppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserIdentityFactory implements Factory<ZapiUrlProvider> {
    private final Provider<DefaultAppConfig> appConfigProvider;
    private final Provider<AppSettings> appSettingsProvider;

    public UserIdentityFactory(final Provider<DefaultAppConfig> appConfigProvider,
                               final Provider<AppSettings> appSettingsProvider) {
        this.appConfigProvider = appConfigProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public ZapiUrlProvider get() {
        // Both dependencies are resolved per call, so two instances share them only if the
        // injected providers return the same objects.
        return new ZapiUrlProvider(appConfigProvider.get(), appSettingsProvider.get());
    }

    public static Factory<ZapiUrlProvider> create(final Provider<DefaultAppConfig> appConfigProvider,
                                            final Provider<AppSettings> appSettingsProvider) {
        return new UserIdentityFactory(appConfigProvider, appSettingsProvider);
    }
}
