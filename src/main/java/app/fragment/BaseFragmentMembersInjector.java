/*
 * Static setters that fill BaseFragment's four package-private dependency fields one at a time.
 * They work only from this package and do no null checks, so a null argument is stored as is.
 */
package app.fragment;

import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.m1.Logger;

import app.util2.LeakCanaryController;
import app.util2.LocalBroadcastHelper;

public final class BaseFragmentMembersInjector {
    public static void injectAnalytics(BaseFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectBroadcastManager(BaseFragment instance, LocalBroadcastHelper broadcastManager) {
        instance.broadcastManager = broadcastManager;
    }

    public static void injectSettings(BaseFragment instance, LeakCanaryController settings) {
        instance.settings = settings;
    }

    public static void injectLogger(BaseFragment instance, Logger logger) {
        instance.logger = logger;
    }
}
