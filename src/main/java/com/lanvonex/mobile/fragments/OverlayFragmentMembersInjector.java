package com.lanvonex.mobile.fragments;

import app.base.DefaultAppConfig;

import h.b;

/**
 * Static setter for an OverlayFragment field.
 */
public final class OverlayFragmentMembersInjector implements b<OverlayFragment> {

    /**
     * Writes preferences with the DefaultAppConfig.
     */
    public static void injectAppConfig(OverlayFragment instance, DefaultAppConfig preferences) {
        instance.preferences = preferences;
    }
}
