/*
 * Creates a new EasycastFullOnboardingDialog on each createDialog call and holds no state.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

public class EasycastFullOnboardingDialogProvider {

  EasycastFullOnboardingDialogProvider() {
    //no-op
  }

  EasycastFullOnboardingDialog createDialog() {
    return new EasycastFullOnboardingDialog();
  }
}
