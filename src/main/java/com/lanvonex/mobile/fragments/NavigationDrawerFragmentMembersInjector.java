/*
 * Static injection helpers for NavigationDrawerFragment. Each method stores its argument in one
 * package-visible field of the instance, with no null check, so a repeated call replaces the value
 * and a null leaves the field null. The methods write disjoint fields, so their order is free. Six
 * dependencies are covered, one per method.
 */
package com.lanvonex.mobile.fragments;

import com.lanvonex.core.util.BrandLogoUrlBuilder;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.recording.series.RecordingRepository;
import app.prefs.SessionStore;
import app.util2.UriBuilderFactory;


public final class NavigationDrawerFragmentMembersInjector {

    public static void injectSettings(NavigationDrawerFragment instance, SessionStore sessionManager) {
        instance.sessionManager = sessionManager;
    }

    /**
     * An AppSettings goes into the appConfig field here, while a DefaultAppConfig goes into
     * preferences below; they are separate types held in separate fields.
     */
    public static void injectRepository(NavigationDrawerFragment instance, AppSettings appConfig) {
        instance.appConfig = appConfig;
    }

    public static void injectLogger(NavigationDrawerFragment instance, BrandLogoUrlBuilder logoResolver) {
        instance.logoResolver = logoResolver;
    }

    public static void injectUserSession(NavigationDrawerFragment instance, UriBuilderFactory imageRequestFactory) {
        instance.imageRequestFactory = imageRequestFactory;
    }

    public static void injectAppConfig(NavigationDrawerFragment instance, DefaultAppConfig preferences) {
        instance.preferences = preferences;
    }

    public static void injectDrawerState(NavigationDrawerFragment instance, RecordingRepository drawerDataSource) {
        instance.drawerDataSource = drawerDataSource;
    }
}
