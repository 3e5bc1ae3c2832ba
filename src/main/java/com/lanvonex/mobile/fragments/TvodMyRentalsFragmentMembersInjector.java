package com.lanvonex.mobile.fragments;

import com.lanvonex.mobile.carousel.CarouselAdapterFactory;


/**
 * Sets presenterFactory, which createPresenter dereferences, so it must be assigned before the
 * fragment's onCreate runs.
 */
public final class TvodMyRentalsFragmentMembersInjector {

    public static void injectPresenterFactory(TvodMyRentalsFragment instance, CarouselAdapterFactory presenterFactory) {
        instance.presenterFactory = presenterFactory;
    }
}
