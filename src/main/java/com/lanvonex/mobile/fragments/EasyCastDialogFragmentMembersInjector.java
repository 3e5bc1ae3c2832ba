/*
 * Static injection helpers for EasyCastDialogFragment. Each method assigns its argument to exactly
 * one package-visible field of the instance, without null checks or copying. Because no two
 * methods share a field, the order of calls does not matter, and a repeated call replaces the
 * earlier value. The cast-related types injected here, EasyCastManager and CastStateManager, are
 * also injected into MobilePlayerFragment by its own injector.
 */
package com.lanvonex.mobile.fragments;

import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;
import com.lanvonex.mobile.components.easycast.list.CastDeviceAdapter;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.adapter.DelegateAdapter;
import app.util2.StringResolver;


public final class EasyCastDialogFragmentMembersInjector {

    public static void injectAdapter(EasyCastDialogFragment instance, CastDeviceAdapter deviceAdapter) {
        instance.deviceAdapter = deviceAdapter;
    }

    public static void injectSettings(EasyCastDialogFragment instance, DelegateAdapter castPresenter) {
        instance.castPresenter = castPresenter;
    }

    public static void injectCastManager(EasyCastDialogFragment instance, EasyCastManager castManager) {
        instance.castManager = castManager;
    }

    public static void injectCastListener(EasyCastDialogFragment instance, CastStateManager castController) {
        instance.castController = castController;
    }

    /**
     * Two configuration objects of different types go in: an AppSettings into sessionSettings
     * here, and a DefaultAppConfig into appConfig below.
     */
    public static void injectRepository(EasyCastDialogFragment instance, AppSettings sessionSettings) {
        instance.sessionSettings = sessionSettings;
    }

    public static void injectAppConfig(EasyCastDialogFragment instance, DefaultAppConfig appConfig) {
        instance.appConfig = appConfig;
    }

    public static void injectResources(EasyCastDialogFragment instance, StringResolver stringProvider) {
        instance.stringProvider = stringProvider;
    }
}
