/*
 * Each static method stores one dependency in a package-private field of the SettingsFragment it
 * is given. The calls are independent of each other, so they can run in any order. None checks its
 * argument, so a null is stored as is. A field left unset stays null until the fragment reads it.
 */
package com.lanvonex.mobile.components.settings;

import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.AnalyticsTracker;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.prefs.SessionStore;
import app.util2.AppVersion;
import app.util2.AppboyTracker;
import app.util2.DialogHelper;
import app.util2.StringResolver;
import app.util2.ToastFactory;

/**
 * Static setters for SettingsFragment's injected fields. Method names follow the injected type;
 * the fragment's field names differ (for example the AppSettings go into settingsStore and the
 * SessionStore into recallController).
 */
public final class SettingsFragment_MembersInjector {
  /**
   * Any rename of this field in SettingsFragment must be matched here, since the assignment
   * reaches the field directly.
   */
  public static void injectAppSettings(SettingsFragment instance, AppSettings settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectSessionStore(SettingsFragment instance, SessionStore recallController) {
    instance.recallController = recallController;
  }

  public static void injectZapiClient(SettingsFragment instance, ZapiClient zapiRecallService) {
    instance.zapiRecallService = zapiRecallService;
  }

  public static void injectAnalyticsTracker(SettingsFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The DefaultAppConfig is stored as featureToggles. Whatever instance the caller passes is what
   * the fragment later sees.
   */
  public static void injectAppConfig(SettingsFragment instance, DefaultAppConfig featureToggles) {
    instance.featureToggles = featureToggles;
  }

  public static void injectStringResolver(SettingsFragment instance, StringResolver stringChecker) {
    instance.stringChecker = stringChecker;
  }

  public static void injectDialogHelper(SettingsFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectAppVersion(SettingsFragment instance, AppVersion buildInfo) {
    instance.buildInfo = buildInfo;
  }

  public static void injectAppboyTracker(SettingsFragment instance, AppboyTracker appboyManager) {
    instance.appboyManager = appboyManager;
  }

  public static void injectToastFactory(SettingsFragment instance, ToastFactory toaster) {
    instance.toaster = toaster;
  }

  /**
   * The GsonProvider goes into a field called sessionProvider. A change to that field's type must
   * match the parameter type here.
   */
  public static void injectGsonProvider(SettingsFragment instance, GsonProvider sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }
}
