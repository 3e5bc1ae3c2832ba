/*
 * Dagger factory that wraps a BaseFragment provider and builds a CarouselAdapterFactory from the
 * fragment that the provider returns.
 */
package com.lanvonex.mobile.carousel;

import app.fragment.BaseFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarouselAdapterFactoryProvider implements Factory<CarouselAdapterFactory> {
    private final Provider<BaseFragment> baseFragmentProvider;

    public CarouselAdapterFactoryProvider(Provider<BaseFragment> baseFragmentProvider) {
        this.baseFragmentProvider = baseFragmentProvider;
    }

    @Override
    public CarouselAdapterFactory get() {
        // Nothing is cached: each get asks the provider for a fragment and builds a new factory.
        return provideCarouselAdapterFactory(baseFragmentProvider.get());
    }

    public static CarouselAdapterFactory provideCarouselAdapterFactory(BaseFragment baseFragment) {
        return new CarouselAdapterFactory(baseFragment);
    }
}
