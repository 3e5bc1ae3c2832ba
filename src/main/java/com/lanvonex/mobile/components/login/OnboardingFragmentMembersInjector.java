/*
 * Static setters that each write one dependency into a field of an OnboardingFragment. An
 * injection routine calls them before the fragment is used. Each method assigns exactly the
 * argument it receives, so the method body and the parameter's type decide which field is written,
 * not the method or parameter name.
 */
package com.lanvonex.mobile.components.login;

import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;

import app.prefs.SessionStore;
import app.util2.DialogHelper;
import app.util2.NetworkMonitor;
import app.util2.ToastFactory;
import app.base.DefaultAppConfig;

public final class OnboardingFragmentMembersInjector {
  public static void injectEventBus(OnboardingFragment instance, SessionStore eventBusProvider) {
    instance.navigator = eventBusProvider;
  }

  public static void injectZapiService(OnboardingFragment instance, ZapiClient zapiServiceProvider) {
    instance.apiClient = zapiServiceProvider;
  }

  public static void injectServiceConfig(OnboardingFragment instance, ZapiExceptionMapper serviceConfigProvider) {
    instance.zapiService = serviceConfigProvider;
  }

  public static void injectSettings(OnboardingFragment instance, NetworkMonitor settingsProvider) {
    instance.sessionManager = settingsProvider;
  }

  public static void injectUserManager(OnboardingFragment instance, DefaultAppConfig userManagerProvider) {
    instance.featureFlags = userManagerProvider;
  }

  public static void injectTracker(OnboardingFragment instance, DialogHelper trackerProvider) {
    instance.authenticator = trackerProvider;
  }

  public static void injectNavigator(OnboardingFragment instance, ToastFactory navigatorProvider) {
    instance.toastHelper = navigatorProvider;
  }

  /**
   * Calling any of these setters again overwrites the stored value, and none of them checks for
   * null.
   */
  public static void injectLoginCallbacks(OnboardingFragment instance, LoginFragment.Factory loginCallbacksProvider) {
    instance.loginFragmentFactory = loginCallbacksProvider;
  }
}
