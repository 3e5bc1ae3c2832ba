package com.lanvonex.mobile.cast;

import android.content.Context;

import h.c.b;

import j.a.a;

/**
 * Builds a new MediaRouterProvider on every get(), from whatever Context the provider supplies at
 * that time.
 */
public final class CastHelperFactory implements b<MediaRouterProvider> {
    private final a<Context> contextProvider;

    public CastHelperFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static b<MediaRouterProvider> create(a<Context> contextProvider) {
        return new CastHelperFactory(contextProvider);
    }

    @Override
    public MediaRouterProvider get() {
        return new MediaRouterProvider(contextProvider.get());
    }
}
