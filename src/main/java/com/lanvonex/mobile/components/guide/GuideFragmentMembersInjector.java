/*
 * Static setters that write a GuideFragment's presenter and versionChecker fields directly.
 * injectHelper forwards to injectVersionChecker, so either call sets the same field.
 */
package com.lanvonex.mobile.components.guide;

import app.util2.VersionChecker;

public final class GuideFragmentMembersInjector {
    public static void injectPresenter(GuideFragment instance, GuidePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectVersionChecker(GuideFragment instance, VersionChecker versionChecker) {
        instance.versionChecker = versionChecker;
    }

    /**
     * The graph's name for injectVersionChecker.
     */
    public static void injectHelper(GuideFragment instance, VersionChecker versionChecker) {
        injectVersionChecker(instance, versionChecker);
    }
}
