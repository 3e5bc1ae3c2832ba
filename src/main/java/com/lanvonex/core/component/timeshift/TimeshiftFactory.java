/*
 * Builds a new Timeshift on each get() from a Clock and an AppSettings drawn afresh from their
 * providers; create() only wraps the two providers.
 */
package com.lanvonex.core.component.timeshift;

import app.base.AppSettings;
import app.util2.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeshiftFactory implements Factory<Timeshift> {
    private final Provider<Clock> timeProviderSupplier;
    private final Provider<AppSettings> appPrefsSupplier;

    public TimeshiftFactory(Provider<Clock> timeProviderSupplier, Provider<AppSettings> appPrefsSupplier) {
        this.timeProviderSupplier = timeProviderSupplier;
        this.appPrefsSupplier = appPrefsSupplier;
    }

    public static Factory<Timeshift> create(Provider<Clock> timeProviderSupplier, Provider<AppSettings> appPrefsSupplier) {
        return new TimeshiftFactory(timeProviderSupplier, appPrefsSupplier);
    }

    @Override
    public Timeshift get() {
        // Timeshift accepts a null AppSettings and then starts from default settings.
        return new Timeshift(timeProviderSupplier.get(), appPrefsSupplier.get());
    }
}
