/*
 * Static setters that give a BaseActivity its injected dependencies, one field each, with no
 * checks, overwriting any earlier value. They must run inside injectComponent, because
 * BaseActivity.onCreate reads logger immediately after that call and later uses tracker, navigator
 * and broadcastManager.
 */
package app.base;

import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.AnalyticsTracker;

import app.util2.DialogHelper;
import app.util2.LocalBroadcastHelper;

public final class BaseActivityMembersInjector {

  public static void injectTracker(BaseActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectNavigator(BaseActivity instance, LocalBroadcastHelper navigator) {
    instance.navigator = navigator;
  }

  public static void injectFeatureToggles(BaseActivity instance, DialogHelper featureToggles) {
    instance.featureToggles = featureToggles;
  }

  public static void injectRetrofitService(BaseActivity instance, WatchManager retrofitService) {
    instance.retrofitService = retrofitService;
  }

  public static void injectLogger(BaseActivity instance, com.lanvonex.core.util.m1.Logger logger) {
    instance.logger = logger;
  }

  public static void injectBroadcastManager(BaseActivity instance, LocalBroadcastHelper broadcastManager) {
    instance.broadcastManager = broadcastManager;
  }
}
