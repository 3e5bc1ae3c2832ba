package com.lanvonex.mobile.carousel;

import app.fragment.BaseFragment;

/**
 * Static provider that returns a new CarouselAdapterFactory for the given fragment.
 */
public final class CarouselAdapterFactoryProvider implements h.c.b<CarouselAdapterFactory> {
    public static CarouselAdapterFactory provideCarouselAdapterFactory(BaseFragment baseFragment) {
        return new CarouselAdapterFactory(baseFragment);
    }
}
