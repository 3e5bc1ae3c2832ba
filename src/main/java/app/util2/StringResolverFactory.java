package app.util2;

import android.content.res.Resources;

import app.prefs.SessionStore;

import h.c.b;

import j.a.a;

/**
 * Each get() builds a new StringResolver from values fetched at that call. A null from
 * localeProvider is allowed, because formatString checks for it.
 */
public final class StringResolverFactory implements b<StringResolver> {

    private final a<Resources> resourcesProvider;
    private final a<DateFormatter> localeProvider;
    private final a<SessionStore> urlProvider;

    public StringResolverFactory(a<Resources> resourcesProvider,
                                 a<DateFormatter> localeProvider,
                                 a<SessionStore> urlProvider) {
        this.resourcesProvider = resourcesProvider;
        this.localeProvider = localeProvider;
        this.urlProvider = urlProvider;
    }

    public static b<StringResolver> create(
            a<Resources> resourcesProvider,
            a<DateFormatter> localeProvider,
            a<SessionStore> urlProvider) {
        return new StringResolverFactory(resourcesProvider, localeProvider, urlProvider);
    }

    @Override
    public StringResolver get() {
        return new StringResolver(resourcesProvider.get(), localeProvider.get(), urlProvider.get());
    }
}
