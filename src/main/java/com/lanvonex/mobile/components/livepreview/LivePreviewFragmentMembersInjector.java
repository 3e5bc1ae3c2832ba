package com.lanvonex.mobile.components.livepreview;

import com.lanvonex.mobile.carousel.CarouselAdapter;

import app.util2.ToastFactory;

/**
 * Static setters for the fragment's package-private injected fields. Each one overwrites any
 * earlier value without checks.
 */
public final class LivePreviewFragmentMembersInjector implements h.b<LivePreviewFragment> {
    public static void injectPresenter(LivePreviewFragment instance,
                                       LivePreviewPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(LivePreviewFragment instance,
                                     CarouselAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectSessionStore(LivePreviewFragment instance,
                                          ToastFactory sessionStore) {
        instance.sessionStore = sessionStore;
    }
}
