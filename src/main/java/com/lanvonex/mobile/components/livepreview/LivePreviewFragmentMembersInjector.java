/*
 * Fills the three injectable fields of LivePreviewFragment from javax.inject providers, as a
 * dagger MembersInjector. injectMembers asks each provider once per call, so whether the fragment
 * receives shared or fresh objects depends on each provider's scope. The static inject methods
 * write a single package-private field directly, which lets a caller set one dependency on its
 * own.
 */
package com.lanvonex.mobile.components.livepreview;

import com.lanvonex.mobile.module.CarouselAdapter;

import app.util2.ToastFactory;

public final class LivePreviewFragmentMembersInjector implements dagger.MembersInjector<LivePreviewFragment> {
    /**
     * One provider per injected field; each is only read, never replaced, after construction.
     */
    private final javax.inject.Provider<LivePreviewPresenter> presenterProvider;
    private final javax.inject.Provider<CarouselAdapter> adapterProvider;
    private final javax.inject.Provider<ToastFactory> sessionStoreProvider;

    public LivePreviewFragmentMembersInjector(javax.inject.Provider<LivePreviewPresenter> presenterProvider,
                                              javax.inject.Provider<CarouselAdapter> adapterProvider,
                                              javax.inject.Provider<ToastFactory> sessionStoreProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public void injectMembers(LivePreviewFragment instance) {
        // The fields are set in the order presenter, adapter, sessionStore, with one get() per
        // provider on every call.
        injectPresenter(instance, presenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
        injectSessionStore(instance, sessionStoreProvider.get());
    }

    /**
     * Writes the package-private field directly, which is why this class must sit in the same
     * package as the fragment.
     */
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
