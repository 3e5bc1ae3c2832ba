/*
 * Static helpers that each store one supplied dependency into a package-visible field of an
 * AccountFragment. They only assign, with no null check or validation, so calling one again
 * replaces the earlier reference and a null argument leaves the field null.
 */
package com.lanvonex.mobile.fragments;

import com.lanvonex.core.service.retrofit.ZapiClient;

import app.base.DefaultAppConfig;
import app.prefs.SessionStore;
import app.util2.DialogHelper;


public final class AccountFragmentMembersInjector {

    public static void injectZapiService(AccountFragment instance, ZapiClient zapiService) {
        instance.zapiService = zapiService;
    }

    public static void injectSettings(AccountFragment instance, SessionStore accountPresenter) {
        instance.accountPresenter = accountPresenter;
    }

    public static void injectAppConfig(AccountFragment instance, DefaultAppConfig featureToggles) {
        instance.featureToggles = featureToggles;
    }

    public static void injectTracker(AccountFragment instance, DialogHelper dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }
}
