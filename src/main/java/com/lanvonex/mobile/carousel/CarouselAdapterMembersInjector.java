/*
 * Static setters for the four injected fields of CarouselAdapter, each a plain assignment with no
 * checks.
 */
package com.lanvonex.mobile.carousel;

import app.prefs.SessionStore;
import app.stream.TeaserTrackingFactory;

import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;

public final class CarouselAdapterMembersInjector {
    /**
     * The adapter constructor calls getCountryCode on this store right after
     * eventBus.inject(this), so the store must be set by the end of that call.
     */
    public static void injectPlayerController(
            CarouselAdapter instance,
            SessionStore playerController
    ) {
        instance.playerController = playerController;
    }

    public static void injectZapiService(CarouselAdapter instance, ZapiClient zapiService) {
        instance.zapiService = zapiService;
    }

    public static void injectCarouselTracker(
            CarouselAdapter instance,
            TeaserTrackingFactory carouselTracker
    ) {
        instance.carouselTracker = carouselTracker;
    }

    public static void injectViewHolderFactory(
            CarouselAdapter instance,
            ViewHolderFactory viewHolderFactory
    ) {
        instance.viewHolderFactory = viewHolderFactory;
    }
}
