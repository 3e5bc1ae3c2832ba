package com.lanvonex.core.util;

import android.content.Context;

import h.c.b;

import j.a.a;

/**
 * get() builds a new DensityConverter on every call, using the Context the provider returns at
 * that moment.
 */
public final class DensityConverterFactory implements b<DensityConverter> {
    private final a<Context> contextProvider;

    public DensityConverterFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static b<DensityConverter> create(a<Context> contextProvider) {
        return new DensityConverterFactory(contextProvider);
    }

    @Override
    public DensityConverter get() {
        return new DensityConverter(contextProvider.get());
    }
}
