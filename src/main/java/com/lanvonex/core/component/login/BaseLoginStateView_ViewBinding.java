/*
 * Butter Knife binding for the login state in which every view is optional: each is looked up with
 * findViewById or findOptionalViewAsType and may be null when the layout lacks it. Click listeners
 * are attached only to views that were found, and those views are remembered here so unbind can
 * detach them. It also reads the tablet flag from resources into the target.
 */
package com.lanvonex.core.component.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class BaseLoginStateView_ViewBinding implements Unbinder {
  private BaseLoginStateView target;

  private View facebookView;

  private View googleView;

  private View amazonView;

  private View registerView;

  private View loginButtonView;

  private View forgotPasswordView;

  public BaseLoginStateView_ViewBinding(final BaseLoginStateView target, View source) {
    this.target = target;

    View view;
    // A missing container simply leaves the target field null, and BaseLoginStateView checks
    // before using it.
    target.loginSsoButtonsContainer = source.findViewById(R.id.login_sso_container);
    view = source.findViewById(R.id.login_sso_facebook);
    target.loginFacebookButton = view;
    // Only a found view gets a listener and is recorded for unbind; an absent button leaves both
    // null.
    if (view != null) {
      facebookView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(final View p0) {
          target.onFacebookLoginClicked();
        }
      });
    }
    view = source.findViewById(R.id.login_sso_google);
    target.loginGoogleButton = view;
    if (view != null) {
      googleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(final View p0) {
          target.onGoogleLoginClicked();
        }
      });
    }
    view = source.findViewById(R.id.login_sso_amazon);
    target.loginAmazonButton = view;
    if (view != null) {
      amazonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(final View p0) {
          target.onAmazonLoginClicked();
        }
      });
    }
    // Optional lookups return null when the view is absent but still cast a found view to
    // EditText.
    target.loginEmailEditText = Utils.findOptionalViewAsType(source, R.id.login_email, "field 'loginEmailEditText'", EditText.class);
    target.loginPasswordEditText = Utils.findOptionalViewAsType(source, R.id.login_password, "field 'loginPasswordEditText'", EditText.class);
    target.loginNativeForm = source.findViewById(R.id.login_form);
    view = source.findViewById(R.id.login_register_button);
    target.loginRegisterButton = view;
    if (view != null) {
      registerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(final View p0) {
          target.onRegisterClicked();
        }
      });
    }
    target.orViewContainer = source.findViewById(R.id.login_sso_or_container);
    target.loginAgbHintTextView = Utils.findOptionalViewAsType(source, R.id.login_agb_hint, "field 'loginAgbHintTextView'", TextView.class);
    // No target field is set for the login button; only its click is wired to onLoginClicked.
    view = source.findViewById(R.id.login_button);
    if (view != null) {
      loginButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(final View p0) {
          target.onLoginClicked();
        }
      });
    }
    // The forgot-password link is likewise only wired for clicks and never assigned to the target.
    view = source.findViewById(R.id.login_forgot_password);
    if (view != null) {
      forgotPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(final View p0) {
          target.onForgotPasswordClicked();
        }
      });
    }
    // isTablet is set last and read by getLayoutId.
    target.isTablet = source.getContext().getResources().getBoolean(R.bool.tablet_ui);
  }

  @Override
  public void unbind() {
    BaseLoginStateView target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the target fields lets later setter calls fall into their null checks instead of
    // touching detached views.
    target.loginSsoButtonsContainer = null;
    target.loginFacebookButton = null;
    target.loginGoogleButton = null;
    target.loginAmazonButton = null;
    target.loginEmailEditText = null;
    target.loginPasswordEditText = null;
    target.loginNativeForm = null;
    target.loginRegisterButton = null;
    target.orViewContainer = null;
    target.loginAgbHintTextView = null;

    // Each listener view is checked because it stays null when the view was not found at bind
    // time.
    if (facebookView != null) {
      facebookView.setOnClickListener(null);
      facebookView = null;
    }
    if (googleView != null) {
      googleView.setOnClickListener(null);
      googleView = null;
    }
    if (amazonView != null) {
      amazonView.setOnClickListener(null);
      amazonView = null;
    }
    if (registerView != null) {
      registerView.setOnClickListener(null);
      registerView = null;
    }
    if (loginButtonView != null) {
      loginButtonView.setOnClickListener(null);
      loginButtonView = null;
    }
    if (forgotPasswordView != null) {
      forgotPasswordView.setOnClickListener(null);
      forgotPasswordView = null;
    }
  }
}
