/*
 * A Dagger factory that stores a Context provider and builds a new DensityConverter on each get
 * call.
 */
package com.lanvonex.core.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DensityConverterFactory implements Factory<DensityConverter> {
    private final Provider<Context> contextProvider;

    public DensityConverterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static Factory<DensityConverter> create(Provider<Context> contextProvider) {
        return new DensityConverterFactory(contextProvider);
    }

    @Override
    public DensityConverter get() {
        // The context is fetched from the provider on every call rather than once at construction.
        return new DensityConverter(contextProvider.get());
    }
}
