/*
 * Static setters that give a GuideTabFragment its presenter and a provider of ad loaders by
 * writing its fields directly. injectDataSource only forwards to injectPresenter, so both names
 * set the same presenter field.
 */
package com.lanvonex.mobile.components.guide;

import app.util2.PublisherAdLoader;

import javax.inject.Provider;

public final class GuideControllerMembersInjector {
    public static void injectPublisherAdLoaderProvider(GuideTabFragment instance, Provider<PublisherAdLoader> publisherAdLoaderProvider) {
        instance.publisherAdViewBuilderProvider = publisherAdLoaderProvider;
    }

    public static void injectPresenter(GuideTabFragment instance, GuideTabFragmentPresenter presenter) {
        instance.guideTabFragmentPresenter = presenter;
    }

    /**
     * The graph's name for injectPresenter.
     */
    public static void injectDataSource(GuideTabFragment instance, GuideTabFragmentPresenter presenter) {
        injectPresenter(instance, presenter);
    }
}
