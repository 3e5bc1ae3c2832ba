package com.lanvonex.mobile.components.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;

/**
 * Binds the onboarding views into the fragment. unbind() releases them and may run only once per
 * binding.
 */
public class OnboardingFragment_ViewBinding implements Unbinder {
  private OnboardingFragment target;

  private View signupView;

  private View loginView;

  /**
   * The signup and login views are kept here so unbind() can remove their click listeners later.
   */
  public OnboardingFragment_ViewBinding(final OnboardingFragment target, View source) {
    this.target = target;

    target.backgroundSimpleDraweeView =
        Utils.findRequiredViewAsType(source, R.id.onboarding_background_simpledraweeview, "field 'backgroundSimpleDraweeView'",
            SimpleDraweeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.onboarding_signup_textview, "method 'onSignupClick'");
    // The signup view is both exposed as a field on the fragment and wired to onSignupClick.
    target.signupButton = view;
    signupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_login_textview, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second call to unbind() throws instead of clearing the fields
    // twice.
    OnboardingFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.backgroundSimpleDraweeView = null;
    target.signupButton = null;

    signupView.setOnClickListener(null);
    signupView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
