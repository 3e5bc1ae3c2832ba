package com.lanvonex.mobile.module;

import dagger.internal.Factory;

/**
 * Builds a new live preview grid adapter on each call; instances are never shared.
 */
public final class CarouselAdapter_Factory implements Factory<CarouselAdapter> {
    private static final CarouselAdapter_Factory INSTANCE = new CarouselAdapter_Factory();

    @Override
    public CarouselAdapter get() {
        return newInstance();
    }

    public static CarouselAdapter_Factory create() {
        return INSTANCE;
    }

    public static CarouselAdapter newInstance() {
        return new CarouselAdapter();
    }
}
