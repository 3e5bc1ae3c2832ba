/*
 * Dagger factory that builds a new PictureInPictureHelper on each get call from seven injected
 * dependencies. Those are a version checker, API config, app settings, string resolver, icon
 * factory, intent factory and package manager. Each provider is resolved anew per call, so whether
 * two helpers share a dependency depends only on what that provider returns. The factory keeps no
 * helper of its own, and create is the static entry point that wraps the providers without
 * resolving any.
 */
package app.util2;

import android.content.pm.PackageManager;

import app.base.AppSettings;
import app.player.host.ApiConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureConfigFactory implements Factory<PictureInPictureHelper> {
    /**
     * The provider fields stay unresolved until get runs, so building the factory does not yet
     * need any of the dependencies.
     */
    private final Provider<VersionChecker> versionCheckerProvider;
    private final Provider<ApiConfig> apiConfigProvider;
    private final Provider<AppSettings> appSettingsProvider;
    private final Provider<StringResolver> stringResolverProvider;
    private final Provider<IconFactory> iconFactoryProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<PackageManager> packageManagerProvider;

    public FeatureConfigFactory(final Provider<VersionChecker> versionCheckerProvider,
                                final Provider<ApiConfig> apiConfigProvider,
                                final Provider<AppSettings> appSettingsProvider,
                                final Provider<StringResolver> stringResolverProvider,
                                final Provider<IconFactory> iconFactoryProvider,
                                final Provider<IntentFactory> intentFactoryProvider,
                                final Provider<PackageManager> packageManagerProvider) {
        this.versionCheckerProvider = versionCheckerProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.stringResolverProvider = stringResolverProvider;
        this.iconFactoryProvider = iconFactoryProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    @Override
    public PictureInPictureHelper get() {
        // Arguments are passed in field declaration order, which must match the helper
        // constructor's parameters; changing that constructor means changing this call.
        return new PictureInPictureHelper(versionCheckerProvider.get(),
                apiConfigProvider.get(),
                appSettingsProvider.get(),
                stringResolverProvider.get(),
                iconFactoryProvider.get(),
                intentFactoryProvider.get(),
                packageManagerProvider.get());
    }

    /**
     * Returns the factory typed as Factory, so callers see only get.
     */
    public static Factory<PictureInPictureHelper> create(final Provider<VersionChecker> versionCheckerProvider,
                                                   final Provider<ApiConfig> apiConfigProvider,
                                                   final Provider<AppSettings> appSettingsProvider,
                                                   final Provider<StringResolver> stringResolverProvider,
                                                   final Provider<IconFactory> iconFactoryProvider,
                                                   final Provider<IntentFactory> intentFactoryProvider,
                                                   final Provider<PackageManager> packageManagerProvider) {
        return new FeatureConfigFactory(versionCheckerProvider,
                apiConfigProvider,
                appSettingsProvider,
                stringResolverProvider,
                iconFactoryProvider,
                intentFactoryProvider,
                packageManagerProvider);
    }
}
