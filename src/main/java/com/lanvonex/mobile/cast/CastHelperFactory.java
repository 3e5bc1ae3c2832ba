/*
 * Dagger-style factory that builds a new MediaRouterProvider on each get() call, from the Context
 * its provider supplies; create() only wraps the constructor.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastHelperFactory implements Factory<MediaRouterProvider> {
    private final Provider<Context> contextProvider;

    public CastHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static Factory<MediaRouterProvider> create(Provider<Context> contextProvider) {
        return new CastHelperFactory(contextProvider);
    }

    @Override
    public MediaRouterProvider get() {
        return new MediaRouterProvider(contextProvider.get());
    }
}
