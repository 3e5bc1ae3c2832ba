/*
 * Supplies CastContextProvider instances for dependency injection. It pulls an Android Context and
 * a DefaultAppConfig from two providers and passes them to the constructor.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import app.base.DefaultAppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastContextFactory implements Factory<CastContextProvider> {
    private final Provider<Context> contextProvider;
    private final Provider<DefaultAppConfig> variantProvider;

    public CastContextFactory(final Provider<Context> contextProvider, final Provider<DefaultAppConfig> variantProvider) {
        this.contextProvider = contextProvider;
        this.variantProvider = variantProvider;
    }

    public static Factory<CastContextProvider> create(Provider<Context> contextProvider, Provider<DefaultAppConfig> variantProvider){
        return new CastContextFactory(contextProvider, variantProvider);
    }

    /**
     * Each call resolves both providers anew and builds a new CastContextProvider, so nothing is
     * cached here.
     */
    @Override
    public CastContextProvider get() {
        return new CastContextProvider(contextProvider.get(), variantProvider.get());
    }
}
