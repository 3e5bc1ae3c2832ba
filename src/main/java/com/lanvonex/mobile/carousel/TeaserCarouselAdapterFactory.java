/*
 * Dagger-style factory that builds a new TeaserCarouselAdapter on every get, resolving each of its
 * four providers at that moment. Because the adapter's constructor is package-private, it is built
 * from within this package. create is a static shortcut for the constructor.
 */
package com.lanvonex.mobile.carousel;

import android.view.LayoutInflater;

import app.prefs.SessionStore;
import app.util2.OrientationProvider;

import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeaserCarouselAdapterFactory implements Factory<TeaserCarouselAdapter> {

    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<LayoutInflater> inflaterProvider;
    private final Provider<ViewHolderFactory> viewHolderFactoryProvider;
    private final Provider<OrientationProvider> orientationProvider;

    public TeaserCarouselAdapterFactory(Provider<SessionStore> sessionStoreProvider,
            Provider<LayoutInflater> inflaterProvider,
            Provider<ViewHolderFactory> viewHolderFactoryProvider,
            Provider<OrientationProvider> orientationProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.inflaterProvider = inflaterProvider;
        this.viewHolderFactoryProvider = viewHolderFactoryProvider;
        this.orientationProvider = orientationProvider;
    }

    public static Factory<TeaserCarouselAdapter> create(Provider<SessionStore> sessionStoreProvider,
            Provider<LayoutInflater> inflaterProvider,
            Provider<ViewHolderFactory> viewHolderFactoryProvider,
            Provider<OrientationProvider> orientationProvider) {
        return new TeaserCarouselAdapterFactory(sessionStoreProvider, inflaterProvider, viewHolderFactoryProvider, orientationProvider);
    }

    /**
     * The adapter reads the session's image base URL in its constructor, so the value comes from
     * the session current at this call.
     */
    @Override public TeaserCarouselAdapter get() {
        return new TeaserCarouselAdapter(
                this.sessionStoreProvider.get(),
                this.inflaterProvider.get(),
                this.viewHolderFactoryProvider.get(),
                this.orientationProvider.get() );
    }

}
