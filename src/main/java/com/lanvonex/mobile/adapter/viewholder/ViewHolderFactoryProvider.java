/*
 * Dagger factory that makes a new ViewHolderFactory on each get. It pulls the fragment and the
 * ToastFactory from their providers at that moment.
 */
package com.lanvonex.mobile.adapter.viewholder;

import app.fragment.BaseFragment;
import app.util2.ToastFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewHolderFactoryProvider implements Factory<ViewHolderFactory> {
    private final Provider<BaseFragment> factoryProvider;
    private final Provider<ToastFactory> resourceProvider;

    public ViewHolderFactoryProvider(final Provider<BaseFragment> factoryProvider, final Provider<ToastFactory> resourceProvider) {
        this.factoryProvider = factoryProvider;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Static entry point; wrapping the providers calls none of them until get runs.
     */
    public static Factory<ViewHolderFactory> create(final Provider<BaseFragment> factoryProvider, final Provider<ToastFactory> resourceProvider) {
        return new ViewHolderFactoryProvider(factoryProvider, resourceProvider);
    }

    /**
     * Public bridge to ViewHolderFactory's package-private constructor; the arguments pass
     * straight through.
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
