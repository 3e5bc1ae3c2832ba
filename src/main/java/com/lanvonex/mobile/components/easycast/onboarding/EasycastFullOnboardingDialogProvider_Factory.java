/*
 * A Dagger Factory for EasycastFullOnboardingDialogProvider. get and newInstance both build a new
 * provider on every call, since the provider takes no dependencies.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import dagger.internal.Factory;

public final class EasycastFullOnboardingDialogProvider_Factory implements Factory<EasycastFullOnboardingDialogProvider> {
  static {
    new EasycastFullOnboardingDialogProvider_Factory();
  }

  @Override
  public EasycastFullOnboardingDialogProvider get() {
    return newInstance();
  }

  public static EasycastFullOnboardingDialogProvider newInstance() {
    return new EasycastFullOnboardingDialogProvider();
  }
}
