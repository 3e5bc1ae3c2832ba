/*
 * Static setters that fill a BaseApplication's injected fields, one dependency each. injectCache
 * stores nothing itself: it hands the crash reporter to applyCache, which reads analyticsLogger at
 * that moment.
 */
package app.base;

import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.CrashReporter;

import app.util2.LeakCanaryController;
import app.util2.NetworkMonitor;

public final class BaseApplicationMembersInjector {

  public static void injectSettings(BaseApplication instance, AppSettings settings) {
    instance.settings = settings;
  }

  public static void injectTracker(BaseApplication instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectConfig(BaseApplication instance, DefaultAppConfig config) {
    instance.config = config;
  }

  public static void injectInitializer(BaseApplication instance, LeakCanaryController initializer) {
    instance.initializer = initializer;
  }

  public static void injectAnalyticsLogger(BaseApplication instance, com.lanvonex.core.util.m1.Logger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectScheduler(BaseApplication instance, NetworkMonitor scheduler) {
    instance.scheduler = scheduler;
  }

  /**
   * Must run after injectAnalyticsLogger; otherwise applyCache passes a null logger to the crash
   * reporter.
   */
  public static void injectCache(BaseApplication instance, CrashReporter cache) {
    instance.applyCache(cache);
  }
}
