/*
 * Static injection helpers for HubFragment, one per field. Each method assigns the argument it is
 * given to one package-visible field of the instance, with no validation, so a null stays null and
 * a repeated call overwrites. Each field is written by only one method, so the calls can run in
 * any order. Most dependencies are stored as ready instances; the ad loader is the exception and
 * is stored as a Provider.
 */
package com.lanvonex.mobile.fragments;

import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.mobile.carousel.HighlightsAdapter;

import app.prefs.SessionStore;
import app.stream.TeaserTrackingFactory;
import app.util2.ChannelCursorReader;
import app.util2.PublisherAdLoader;
import app.util2.StringResolver;


import javax.inject.Provider;

public final class HubFragmentMembersInjector {

    public static void injectZapiService(HubFragment instance, ZapiClient zapiRepository) {
        instance.zapiRepository = zapiRepository;
    }

    public static void injectHighlightsAdapter(HubFragment instance, HighlightsAdapter carrouselAdapter) {
        instance.carouselAdapter = carrouselAdapter;
    }

    public static void injectSettings(HubFragment instance, SessionStore sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectSchedulers(HubFragment instance, AnalyticsTracker trackingHelper) {
        instance.trackingHelper = trackingHelper;
    }

    /**
     * ZapiService.Starter is a type nested in ZapiService, stored separately from the ZapiClient
     * injected above.
     */
    public static void injectStarter(HubFragment instance, ZapiService.Starter adsRequester) {
        instance.adsRequester = adsRequester;
    }

    public static void injectNavigator(HubFragment instance, ChannelCursorReader contentDataSource) {
        instance.contentDataSource = contentDataSource;
    }

    public static void injectResources(HubFragment instance, StringResolver stringUtils) {
        instance.stringUtils = stringUtils;
    }

    /**
     * Stores the Provider itself, not a loader, so the fragment gets a PublisherAdLoader only when
     * it calls get(). Whether each get() returns a new instance depends on how the provider is
     * bound.
     */
    public static void injectProvider(HubFragment instance, Provider<PublisherAdLoader> adPresenterProvider) {
        instance.adPresenterProvider = adPresenterProvider;
    }

    public static void injectEventLogger(HubFragment instance, TeaserTrackingFactory trackingObjectFactory) {
        instance.trackingObjectFactory = trackingObjectFactory;
    }
}
