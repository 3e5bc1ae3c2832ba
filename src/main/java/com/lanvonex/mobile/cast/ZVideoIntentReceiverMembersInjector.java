/*
 * Sets the three package-private injected fields of ZVideoIntentReceiver from their providers. The
 * static setters write those fields directly, so this class must stay in the receiver's package.
 */
package com.lanvonex.mobile.cast;

import com.lanvonex.core.service.retrofit.WatchManager;

import dagger.MembersInjector;

public final class ZVideoIntentReceiverMembersInjector implements MembersInjector<ZVideoIntentReceiver> {
    /**
     * Field and constructor order is WatchManager, CastStateManager, CastHelper, which differs
     * from the receiver's own field order; create and the constructor must be called in this
     * order.
     */
    private final javax.inject.Provider<WatchManager> apiServiceProvider;
    private final javax.inject.Provider<CastStateManager> castStateManagerProvider;
    private final javax.inject.Provider<CastHelper> castPlayerProvider;

    public ZVideoIntentReceiverMembersInjector(javax.inject.Provider<WatchManager> apiServiceProvider, javax.inject.Provider<CastStateManager> castStateManagerProvider, javax.inject.Provider<CastHelper> castPlayerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.castStateManagerProvider = castStateManagerProvider;
        this.castPlayerProvider = castPlayerProvider;
    }

    public static dagger.MembersInjector<ZVideoIntentReceiver> create(javax.inject.Provider<WatchManager> apiServiceProvider, javax.inject.Provider<CastStateManager> castStateManagerProvider, javax.inject.Provider<CastHelper> castPlayerProvider) {
        return new ZVideoIntentReceiverMembersInjector(apiServiceProvider, castStateManagerProvider, castPlayerProvider);
    }

    /**
     * Each call resolves all three providers once. A receiver injected on every broadcast may
     * therefore get new instances each time, unless the providers return shared ones.
     */
    @Override
    public void injectMembers(ZVideoIntentReceiver instance) {
        injectApiService(instance, apiServiceProvider.get());
        injectCastStateManager(instance, castStateManagerProvider.get());
        injectCastPlayer(instance, castPlayerProvider.get());
    }

    /**
     * Static setters allow assigning a single field on an existing receiver without a provider.
     */
    public static void injectApiService(ZVideoIntentReceiver instance, WatchManager apiService) {
        instance.apiService = apiService;
    }

    public static void injectCastStateManager(ZVideoIntentReceiver instance, CastStateManager castStateManager) {
        instance.castStateManager = castStateManager;
    }

    public static void injectCastPlayer(ZVideoIntentReceiver instance, CastHelper castPlayer) {
        instance.castPlayer = castPlayer;
    }
}
