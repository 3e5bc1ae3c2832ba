/*
 * Static injection helpers for DrillDownFragment, one per dependency. Each method writes its
 * argument straight into one package-visible field of the given instance, with no null check, so a
 * null argument leaves that field null. Every method writes a different field, so the calls can
 * run in any order, and repeating one only overwrites the earlier reference. Nothing here builds a
 * dependency; callers pass ready instances.
 */
package com.lanvonex.mobile.fragments;

import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.mobile.carousel.CarouselAdapterFactory;

import app.prefs.SessionStore;
import app.stream.TeaserTrackingFactory;
import app.util2.ChannelCursorReader;


public final class DrillDownFragmentMembersInjector {

    public static void injectPresenterFactory(DrillDownFragment instance, CarouselAdapterFactory presenterFactory) {
        instance.adapterFactory = presenterFactory;
    }

    public static void injectZapiService(DrillDownFragment instance, ZapiClient zapiService) {
        instance.zapiService = zapiService;
    }

    public static void injectSchedulers(DrillDownFragment instance, AnalyticsTracker trackingHelper) {
        instance.trackingHelper = trackingHelper;
    }

    public static void injectSettings(DrillDownFragment instance, SessionStore sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectNavigator(DrillDownFragment instance, ChannelCursorReader loaderFactory) {
        instance.loaderFactory = loaderFactory;
    }

    public static void injectEventLogger(DrillDownFragment instance, TeaserTrackingFactory trackingReferenceHelper) {
        instance.trackingReferenceHelper = trackingReferenceHelper;
    }
}
