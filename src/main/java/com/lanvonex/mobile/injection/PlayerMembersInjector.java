package com.lanvonex.mobile.injection;

import app.util2.DialogHelper;
import app.util2.ToastFactory;
import app.util2.TrackingCookieManager;


/**
 * Each method writes straight into a ShopFragment field, so those fields must stay non-private and
 * visible from this package, or this stops compiling.
 */
public final class PlayerMembersInjector {
    public static void injectTrack(ShopFragment instance, TrackingCookieManager cookieStoreProvider) {
        instance.cookieStoreProvider = cookieStoreProvider;
    }

    public static void injectSession(ShopFragment instance, OnboardingWebviewPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectMedia(ShopFragment instance, DialogHelper networkHelper) {
        instance.networkHelper = networkHelper;
    }

    public static void injectQueue(ShopFragment instance, ToastFactory toastProvider) {
        instance.toastProvider = toastProvider;
    }
}
