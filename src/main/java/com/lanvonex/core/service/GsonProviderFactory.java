/*
 * Dagger factory held as one shared instance that returns a new GsonProvider on each get. The Gson
 * objects inside are still shared, because GsonProvider caches them statically.
 */
package com.lanvonex.core.service;

import dagger.internal.Factory;

public final class GsonProviderFactory implements Factory<GsonProvider> {

    private static final GsonProviderFactory INSTANCE = new GsonProviderFactory();

    public static Factory<GsonProvider> getInstance() {
        return INSTANCE;
    }

    @Override
    public GsonProvider get() {
        return new GsonProvider();
    }
}
