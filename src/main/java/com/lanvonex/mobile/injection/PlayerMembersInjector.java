/*
 * Static setters that assign four fields of ShopFragment directly, which requires those fields to
 * be visible from this package.
 */
package com.lanvonex.mobile.injection;

import app.util2.DialogHelper;
import app.util2.ToastFactory;
import app.util2.TrackingCookieManager;


public final class PlayerMembersInjector {
    /**
     * Each setter assigns its argument as given, including null, to exactly one field, whatever
     * the parameter is named.
     */
    public static void injectTrackingCookieManager(ShopFragment instance, TrackingCookieManager cookieStoreProvider) {
        instance.cookieStoreProvider = cookieStoreProvider;
    }

    public static void injectPresenter(ShopFragment instance, OnboardingWebviewPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectDialogHelper(ShopFragment instance, DialogHelper networkHelper) {
        instance.networkHelper = networkHelper;
    }

    public static void injectToastFactory(ShopFragment instance, ToastFactory toastProvider) {
        instance.toastProvider = toastProvider;
    }
}
