/*
 * Stores the given DefaultAppConfig in the package-visible preferences field of an
 * OverlayFragment.
 */
package com.lanvonex.mobile.fragments;

import app.base.DefaultAppConfig;


public final class OverlayFragmentMembersInjector {

    public static void injectAppConfig(OverlayFragment instance, DefaultAppConfig preferences) {
        instance.preferences = preferences;
    }
}
