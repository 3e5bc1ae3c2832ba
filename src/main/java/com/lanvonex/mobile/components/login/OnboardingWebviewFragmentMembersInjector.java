/*
 * Static setters that each store one dependency in a field of an OnboardingWebviewFragment: a
 * toast factory, a color formatter, the webview presenter, an SSO login presenter and a dialog
 * helper. Each method writes exactly one field, chosen by its body rather than by the method or
 * parameter name. A repeated call overwrites the earlier value.
 */
package com.lanvonex.mobile.components.login;

import app.util2.ColorFormatter;
import app.util2.DialogHelper;
import app.util2.ToastFactory;

import com.lanvonex.core.component.login.SsoLoginPresenter;
import com.lanvonex.mobile.injection.OnboardingWebviewPresenter;

public final class OnboardingWebviewFragmentMembersInjector {
  public static void injectNavigator(OnboardingWebviewFragment instance, ToastFactory toasterProvider) {
    instance.toaster = toasterProvider;
  }

  public static void injectWebviewHelper(OnboardingWebviewFragment instance, ColorFormatter colorResolverProvider) {
    instance.colorResolver = colorResolverProvider;
  }

  public static void injectWebviewClient(OnboardingWebviewFragment instance, OnboardingWebviewPresenter client) {
    instance.presenter = client;
  }

  public static void injectLoginTracker(OnboardingWebviewFragment instance, SsoLoginPresenter loginTrackerProvider) {
    instance.loginPresenter = loginTrackerProvider;
  }

  public static void injectTracker(OnboardingWebviewFragment instance, DialogHelper authenticatorProvider) {
    instance.ssoHelper = authenticatorProvider;
  }
}
