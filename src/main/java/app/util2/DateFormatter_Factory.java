package app.util2;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * qualityProvider supplies the VersionChecker that DateFormatter uses to choose between the API 24
 * locale list and the older single locale. Each get() builds a new helper.
 */
public final class DateFormatter_Factory implements Factory<DateFormatter> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<VersionChecker> qualityProvider;

    public DateFormatter_Factory(Provider<Resources> resourcesProvider, Provider<VersionChecker> qualityProvider) {
        this.resourcesProvider = resourcesProvider;
        this.qualityProvider = qualityProvider;
    }

    @Override
    public DateFormatter get() {
        return new DateFormatter(this.resourcesProvider.get(), this.qualityProvider.get());
    }

    public static Factory<DateFormatter> create(Provider<Resources> resourcesProvider, Provider<VersionChecker> qualityProvider) {
        return new DateFormatter_Factory(resourcesProvider, qualityProvider);
    }
}
