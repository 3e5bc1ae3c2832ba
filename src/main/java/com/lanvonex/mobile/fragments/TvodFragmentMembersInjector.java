/*
 * Static injection helpers for TvodFragment. Each method assigns one argument to one
 * package-visible field, without null checks, so a repeated call replaces the value. The four
 * methods write four distinct fields, so their order does not matter.
 */
package com.lanvonex.mobile.fragments;

import com.lanvonex.core.service.retrofit.ZapiClient;

import app.prefs.SessionStore;
import app.util2.DateFormatter;
import app.util2.DialogHelper;


public final class TvodFragmentMembersInjector {

    public static void injectZapiService(TvodFragment instance, ZapiClient zapiService) {
        instance.zapiService = zapiService;
    }

    public static void injectSettings(TvodFragment instance, SessionStore sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectVodRepository(TvodFragment instance, DateFormatter filmStore) {
        instance.filmStore = filmStore;
    }

    public static void injectTracker(TvodFragment instance, DialogHelper rentalStore) {
        instance.rentalStore = rentalStore;
    }
}
