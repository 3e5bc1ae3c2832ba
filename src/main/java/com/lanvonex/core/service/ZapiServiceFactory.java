/*
 * Dagger factory that builds a ZapiService.Starter from the Context its provider supplies,
 * creating a new Starter on every get() call rather than reusing one.
 */
package com.lanvonex.core.service;

import android.content.Context;

public final class ZapiServiceFactory implements dagger.internal.Factory<ZapiService.Starter> {
    private final javax.inject.Provider<Context> contextProvider;

    public ZapiServiceFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ZapiService.Starter get() {
        // The context is fetched from the provider at each call, not when the factory is
        // constructed.
        return new ZapiService.Starter(contextProvider.get());
    }

    public static dagger.internal.Factory<ZapiService.Starter> create(javax.inject.Provider<Context> contextProvider) {
        return new ZapiServiceFactory(contextProvider);
    }
}
