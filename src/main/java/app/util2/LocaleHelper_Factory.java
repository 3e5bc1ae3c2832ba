package app.util2;

import android.content.res.Resources;

import h.c.b;

import j.a.a;

/**
 * qualityProvider supplies the VersionChecker that LocaleHelper uses to choose between the API 24
 * locale list and the older single locale. Each get() builds a new helper.
 */
public final class LocaleHelper_Factory implements b<LocaleHelper> {
    private final a<Resources> resourcesProvider;
    private final a<VersionChecker> qualityProvider;

    public LocaleHelper_Factory(a<Resources> resourcesProvider, a<VersionChecker> qualityProvider) {
        this.resourcesProvider = resourcesProvider;
        this.qualityProvider = qualityProvider;
    }

    @Override
    public LocaleHelper get() {
        return new LocaleHelper(this.resourcesProvider.get(), this.qualityProvider.get());
    }

    public static b<LocaleHelper> create(a<Resources> resourcesProvider, a<VersionChecker> qualityProvider) {
        return new LocaleHelper_Factory(resourcesProvider, qualityProvider);
    }
}
