package com.lanvonex.mobile.components.easycast.onboarding;

public final class EasycastFullOnboardingDialogProvider_Factory implements h.c.b<EasycastFullOnboardingDialogProvider> {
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
