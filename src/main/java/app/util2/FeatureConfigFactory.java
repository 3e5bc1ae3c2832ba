package app.util2;

import android.content.pm.PackageManager;

import app.base.AppSettings;
import app.player.host.ApiConfig;

import h.c.b;

import j.a.a;

/**
 * Builds PictureInPictureHelper instances. Each get() makes a new helper and reads all seven
 * providers at that moment; create() only stores them.
 */
public final class FeatureConfigFactory implements b<PictureInPictureHelper> {
    private final a<VersionChecker> versionCheckerProvider;
    private final a<ApiConfig> apiConfigProvider;
    private final a<AppSettings> appSettingsProvider;
    private final a<StringResolver> stringResolverProvider;
    private final a<IconFactory> iconFactoryProvider;
    private final a<IntentFactory> intentFactoryProvider;
    private final a<PackageManager> packageManagerProvider;

    public FeatureConfigFactory(final a<VersionChecker> versionCheckerProvider,
                                final a<ApiConfig> apiConfigProvider,
                                final a<AppSettings> appSettingsProvider,
                                final a<StringResolver> stringResolverProvider,
                                final a<IconFactory> iconFactoryProvider,
                                final a<IntentFactory> intentFactoryProvider,
                                final a<PackageManager> packageManagerProvider) {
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
        // The arguments follow the constructor's order: version checker, API config, app settings,
        // string resolver, icon factory, intent factory, package manager. Every type differs, so a
        // swap fails to compile rather than mixing up dependencies.
        return new PictureInPictureHelper(versionCheckerProvider.get(),
                apiConfigProvider.get(),
                appSettingsProvider.get(),
                stringResolverProvider.get(),
                iconFactoryProvider.get(),
                intentFactoryProvider.get(),
                packageManagerProvider.get());
    }

    /**
     * Equivalent to the constructor; returns a new factory on each call.
     */
    public static b<PictureInPictureHelper> create(final a<VersionChecker> versionCheckerProvider,
                                                   final a<ApiConfig> apiConfigProvider,
                                                   final a<AppSettings> appSettingsProvider,
                                                   final a<StringResolver> stringResolverProvider,
                                                   final a<IconFactory> iconFactoryProvider,
                                                   final a<IntentFactory> intentFactoryProvider,
                                                   final a<PackageManager> packageManagerProvider) {
        return new FeatureConfigFactory(versionCheckerProvider,
                apiConfigProvider,
                appSettingsProvider,
                stringResolverProvider,
                iconFactoryProvider,
                intentFactoryProvider,
                packageManagerProvider);
    }
}
