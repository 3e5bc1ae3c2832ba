package app.util2;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import h.c.b;

import j.a.a;

/**
 * Each get() builds a new PlayServicesChecker from both dependencies, fetched at that call. No
 * instance is kept.
 */
public final class ApiHelperFactory implements b<PlayServicesChecker> {

    private final a<Context> contextProvider;
    private final a<GoogleApiAvailability> availabilityProvider;

    public ApiHelperFactory(a<Context> contextProvider,
                            a<GoogleApiAvailability> availabilityProvider) {
        this.contextProvider = contextProvider;
        this.availabilityProvider = availabilityProvider;
    }

    public static b<PlayServicesChecker> create(
            a<Context> contextProvider,
            a<GoogleApiAvailability> availabilityProvider) {
        return new ApiHelperFactory(contextProvider, availabilityProvider);
    }

    @Override
    public PlayServicesChecker get() {
        return new PlayServicesChecker(contextProvider.get(), availabilityProvider.get());
    }
}
