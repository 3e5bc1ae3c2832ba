/*
 * Describes each onboarding page in display order: its image, text, pointer animator and vertical
 * bias, ok button text and background, and whether the cast icon shows. The adapter uses the
 * ordinal as the pager position and the number of values as the page count. Adding or reordering
 * constants therefore changes the pages and which one the dialog treats as last.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import com.mnet.player.R;

public enum OnboardingPage {
  PAGE_1(R.drawable.cast_onboarding_swipe, R.string.easycast_onboarding_full_1, R.animator.swipe_up, .5f, R.string.next, R.drawable.button_s100_background, true),
  PAGE_2(R.drawable.cast_onboarding_tap, R.string.easycast_onboarding_full_2, R.animator.tap, .25f, R.string.usage_budget_warning_dismiss, R.drawable.button_background, false);

  final int imageResId;
  final int textResId;
  final int animatorResId;
  /**
   * Applied as a ConstraintLayout vertical bias, so it lies between 0 and 1.
   */
  final float pointerVerticalBias;
  final int okButtonTextResId;
  final int okButtonBgResId;
  final boolean castIconVisible;

  OnboardingPage(int imageResId,
                 int textResId,
                 int animatorResId,
                 float pointerVerticalBias,
                 int okButtonTextResId,
                 int okButtonBgResId,
                 boolean castIconVisible) {
    this.imageResId = imageResId;
    this.textResId = textResId;
    this.animatorResId = animatorResId;
    this.pointerVerticalBias = pointerVerticalBias;
    this.okButtonTextResId = okButtonTextResId;
    this.okButtonBgResId = okButtonBgResId;
    this.castIconVisible = castIconVisible;
  }
}
