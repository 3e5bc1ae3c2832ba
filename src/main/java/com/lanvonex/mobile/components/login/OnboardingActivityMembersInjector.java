/*
 * Sets an OnboardingActivity's presenter by casting the given object to OnboardingPresenter.
 */
package com.lanvonex.mobile.components.login;

public final class OnboardingActivityMembersInjector {
  public static void injectMembers(OnboardingActivity instance, Object presenterProvider) {
    instance.presenter = (OnboardingPresenter) presenterProvider;
  }
}
