/*
 * Static setters that write each dependency straight into a BaseZapiService field, one method per
 * field. They have to run before the service handles an intent, since its methods use these fields
 * without null checks.
 */
package com.lanvonex.core.service;

import app.base.AppSettings;
import app.prefs.SessionStore;
import app.util2.LocalBroadcastHelper;
import app.util2.TrackingCookieManager;

import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.AnalyticsTracker;

/**
 * Living in the same package is what lets these setters assign fields that have no access
 * modifier.
 */
public final class BaseZapiServiceMembersInjector {

    public static void injectAppComponent(BaseZapiService instance, AppSettings appComponent) {
        instance.appComponent = appComponent;
    }

    public static void injectZapiClient(BaseZapiService instance, ZapiClient zapiClient) {
        instance.zapiClient = zapiClient;
    }

    public static void injectZapiRepository(BaseZapiService instance,
                                            ZapiRequests zapiRepository) {
        instance.zapiRepository = zapiRepository;
    }

    public static void injectErrorReporter(BaseZapiService instance,
                                           AnalyticsTracker errorReporter) {
        instance.errorReporter = errorReporter;
    }

    public static void injectTracker(BaseZapiService instance, SessionStore tracker) {
        instance.tracker = tracker;
    }

    public static void injectBroadcastSender(BaseZapiService instance, LocalBroadcastHelper broadcastSender) {
        instance.broadcastSender = broadcastSender;
    }

    public static void injectPreferences(BaseZapiService instance,
                                         TrackingCookieManager preferences) {
        instance.preferences = preferences;
    }
}
