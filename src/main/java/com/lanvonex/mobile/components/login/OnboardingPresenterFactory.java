/*
 * Creates an OnboardingPresenter through its package-private constructor, passing the six
 * dependencies in the constructor's order, so code outside this package can obtain one.
 */
package com.lanvonex.mobile.components.login;

import com.lanvonex.core.service.retrofit.ZapiClient;

import app.prefs.SessionStore;
import app.util2.NetworkMonitor;
import app.util2.VersionChecker;
import app.base.DefaultAppConfig;

public final class OnboardingPresenterFactory {
  public static OnboardingPresenter newInstance(
      NetworkMonitor settings, SessionStore sessionManager, ZapiClient zapiService,
      DefaultAppConfig featureSwitch, LoginFragment.Factory loginCallbacks, VersionChecker deviceCapabilities) {
    return new OnboardingPresenter(settings, sessionManager, zapiService, featureSwitch, loginCallbacks, deviceCapabilities);
  }
}
