package com.lanvonex.mobile.components.easycast.onboarding;

public final class EasycastFullOnboardingDialog_MembersInjector implements h.b<EasycastFullOnboardingDialog> {
  public static void injectAdapterProvider(EasycastFullOnboardingDialog instance,
      h.a<EasycastFullOnboardingAdapter> adapterProvider) {
    // Stores the provider. The dialog calls get() on it when the dialog is built and on each page
    // change.
    instance.adapterProvider = adapterProvider;
  }
}
