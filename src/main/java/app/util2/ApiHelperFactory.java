/*
 * Dagger factory that builds a new PlayServicesChecker on every get() call, taking a Context and a
 * GoogleApiAvailability from its two providers at that moment rather than at construction.
 */
package app.util2;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHelperFactory implements Factory<PlayServicesChecker> {

    private final Provider<Context> contextProvider;
    private final Provider<GoogleApiAvailability> availabilityProvider;

    public ApiHelperFactory(Provider<Context> contextProvider,
                            Provider<GoogleApiAvailability> availabilityProvider) {
        this.contextProvider = contextProvider;
        this.availabilityProvider = availabilityProvider;
    }

    public static Factory<PlayServicesChecker> create(
            Provider<Context> contextProvider,
            Provider<GoogleApiAvailability> availabilityProvider) {
        return new ApiHelperFactory(contextProvider, availabilityProvider);
    }

    @Override
    public PlayServicesChecker get() {
        // Both providers are read on each call, so any scoping they apply decides whether checkers
        // share these instances.
        return new PlayServicesChecker(contextProvider.get(), availabilityProvider.get());
    }
}
