/*
 * Creates CarouselAdapters that all share one MainComponent, read once from the fragment's
 * presenter component; each new adapter injects itself from it.
 */
package com.lanvonex.mobile.carousel;

import app.di.component.MainComponent;
import app.fragment.BaseFragment;

public class CarouselAdapterFactory {
    private final MainComponent eventBus;

    CarouselAdapterFactory(BaseFragment baseFragment) {
        this.eventBus = baseFragment.getPresenterComponent();
    }

    public CarouselAdapter createCarouselAdapter(
            final CarouselAdapter.CarouselListener listener,
            final String carouselId,
            final int carouselIndex
    ) {
        return new CarouselAdapter(eventBus, listener, carouselId, carouselIndex);
    }
}
