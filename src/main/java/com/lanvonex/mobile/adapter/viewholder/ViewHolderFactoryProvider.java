package com.lanvonex.mobile.adapter.viewholder;

import app.fragment.BaseFragment;
import app.util2.ToastFactory;

import h.c.b;

import j.a.a;

/**
 * Builds a new ViewHolderFactory on every get() and caches nothing. Each call reads both providers
 * again.
 */
public final class ViewHolderFactoryProvider implements b<ViewHolderFactory> {
    private final a<BaseFragment> factoryProvider;
    private final a<ToastFactory> resourceProvider;

    public ViewHolderFactoryProvider(final a<BaseFragment> factoryProvider, final a<ToastFactory> resourceProvider) {
        this.factoryProvider = factoryProvider;
        this.resourceProvider = resourceProvider;
    }

    public static b<ViewHolderFactory> create(final a<BaseFragment> factoryProvider, final a<ToastFactory> resourceProvider) {
        return new ViewHolderFactoryProvider(factoryProvider, resourceProvider);
    }

    /**
     * Builds the factory directly from values that are already resolved, without going through
     * providers.
     */
    public static ViewHolderFactory newInstance(
        final BaseFragment factory,
        final ToastFactory settings) {
        return new ViewHolderFactory(factory, settings);
    }

    @Override
    public ViewHolderFactory get() {
        return newInstance(
            this.factoryProvider.get(), this.resourceProvider.get());
    }
}
