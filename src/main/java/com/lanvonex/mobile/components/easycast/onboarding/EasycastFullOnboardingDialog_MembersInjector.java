/*
 * Injects the onboarding dialog's adapter as a lazy value. injectMembers wraps the adapter
 * provider with DoubleCheck.lazy, so the dialog's first get creates the adapter and every later
 * get returns that same instance.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import dagger.MembersInjector;

public final class EasycastFullOnboardingDialog_MembersInjector implements MembersInjector<EasycastFullOnboardingDialog> {
  private final javax.inject.Provider<EasycastFullOnboardingAdapter> adapterProvider;

  public EasycastFullOnboardingDialog_MembersInjector(javax.inject.Provider<EasycastFullOnboardingAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static dagger.MembersInjector<EasycastFullOnboardingDialog> create(javax.inject.Provider<EasycastFullOnboardingAdapter> adapterProvider) {
    return new EasycastFullOnboardingDialog_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(EasycastFullOnboardingDialog instance) {
    injectAdapterProvider(instance, dagger.internal.DoubleCheck.lazy(adapterProvider));
  }

  /**
   * Writes the field directly, so it must run before the dialog first reads adapterProvider.
   */
  public static void injectAdapterProvider(EasycastFullOnboardingDialog instance,
      dagger.Lazy<EasycastFullOnboardingAdapter> adapterProvider) {
    instance.adapterProvider = adapterProvider;
  }
}
