/*
 * Dagger factory that builds a new StringResolver on each get() from the Resources, DateFormatter
 * and SessionStore providers. The DateFormatter arrives as localeProvider and the SessionStore as
 * urlProvider, matching how StringResolver uses them for locale and legal URLs.
 */
package app.util2;

import android.content.res.Resources;

import app.prefs.SessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringResolverFactory implements Factory<StringResolver> {

    private final Provider<Resources> resourcesProvider;
    private final Provider<DateFormatter> localeProvider;
    private final Provider<SessionStore> urlProvider;

    public StringResolverFactory(Provider<Resources> resourcesProvider,
                                 Provider<DateFormatter> localeProvider,
                                 Provider<SessionStore> urlProvider) {
        this.resourcesProvider = resourcesProvider;
        this.localeProvider = localeProvider;
        this.urlProvider = urlProvider;
    }

    public static Factory<StringResolver> create(
            Provider<Resources> resourcesProvider,
            Provider<DateFormatter> localeProvider,
            Provider<SessionStore> urlProvider) {
        return new StringResolverFactory(resourcesProvider, localeProvider, urlProvider);
    }

    @Override
    public StringResolver get() {
        // Arguments follow the constructor order: resources, then the locale source, then the URL
        // source.
        return new StringResolver(resourcesProvider.get(), localeProvider.get(), urlProvider.get());
    }
}
