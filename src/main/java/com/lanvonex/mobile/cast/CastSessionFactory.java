/*
 * Supplies RouteSelector instances for dependency injection, built from an AppSettings provider
 * and a StringResolver provider.
 */
package com.lanvonex.mobile.cast;

import app.base.AppSettings;
import app.util2.StringResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastSessionFactory implements Factory<RouteSelector> {
    private final Provider<AppSettings> appComponent;
    private final Provider<StringResolver> stringProvider;

    public CastSessionFactory(Provider<AppSettings> appComponentProvider, Provider<StringResolver> stringProviderProvider) {
        appComponent = appComponentProvider;
        stringProvider = stringProviderProvider;
    }

    public static Factory<RouteSelector> create(Provider<AppSettings> appComponentProvider, Provider<StringResolver> stringProviderProvider){
        return new CastSessionFactory( appComponentProvider, stringProviderProvider);
    }

    /**
     * Resolves both providers on every call and returns a new RouteSelector, with the AppSettings
     * value as the first argument and the StringResolver as the second.
     */
    @Override
    public RouteSelector get() {
        return new RouteSelector(appComponent.get(), stringProvider.get());
    }
}
