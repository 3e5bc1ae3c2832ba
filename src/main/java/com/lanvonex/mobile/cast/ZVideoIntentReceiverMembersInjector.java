package com.lanvonex.mobile.cast;

import com.lanvonex.core.service.retrofit.WatchManager;

import dagger.MembersInjector;

/**
 * The fields are assigned directly, so they must stay visible from this package and be set before
 * onReceive uses them.
 */
public final class ZVideoIntentReceiverMembersInjector implements MembersInjector<ZVideoIntentReceiver> {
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
