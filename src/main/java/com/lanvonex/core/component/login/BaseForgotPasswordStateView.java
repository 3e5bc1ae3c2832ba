/*
 * Forgot-password screen state that binds the email field, hint, submit and cancel controls and
 * routes user actions to LoginPresenter, which validates input and calls back through the
 * ForgotPasswordView methods. Host-level effects such as progress, errors, persistence and the
 * return to login go through an optional Listener set by setListener. The widget fields are filled
 * by BaseForgotPasswordStateView_ViewBinding and stay null until that binding runs.
 */
package com.lanvonex.core.component.login;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mnet.player.R;

import app.base.EmptyTextWatcher;
import app.util2.StringResolver;

public class BaseForgotPasswordStateView extends BaseStateView<LoginPresenter> implements LoginPresenter.ForgotPasswordView {
  TextView forgotPasswordResetHintTextView;
  EditText forgotPasswordEmailEditText;
  View forgotPasswordSubmitButton;
  Button forgotPasswordCancelButton;
  private Listener listener;

  public BaseForgotPasswordStateView(LoginPresenter presenter, StringResolver resources) {
    super(presenter, resources);
  }

  @Override
  public void bind(View view) {
    super.bind(view);
    // When the email field is not bound, no watcher is added and the submit button is never
    // re-evaluated while typing.
    if (forgotPasswordEmailEditText != null) {
      forgotPasswordEmailEditText.addTextChangedListener(createEmailWatcher());
    }
  }

  @Override
  public void setHint(CharSequence text) {
    forgotPasswordResetHintTextView.setText(text);
  }

  @Override
  public void setCancelText(CharSequence text) {
    if (forgotPasswordCancelButton != null) {
      forgotPasswordCancelButton.setText(text);
    }
  }

  @Override
  public void setEmail(CharSequence text) {
    forgotPasswordEmailEditText.setText(text);
  }

  @Override
  public void hideProgress() {
    if (listener != null) {
      listener.onHideProgress();
    }
  }

  @Override
  public void focusCancelButton() {
    if (forgotPasswordCancelButton != null) {
      forgotPasswordCancelButton.requestFocus();
    }
  }

  @Override
  public LoginState getState() {
    return LoginState.FORGOT_PASSWORD;
  }

  @Override
  public boolean isPersistent() {
    // Without a listener the state reports itself as not persistent.
    return listener != null && listener.isPersistent();
  }

  @Override
  public void show() {
    // After the base show, the presenter sets the reset hint and cancel label and clears the email
    // field.
    super.show();
    presenter.showResetHint();
  }

  void onForgotPasswordCancel() {
    presenter.dismissView();
  }

  void onForgotPasswordSubmitted() {
    // Called from the debounced submit click; the presenter rejects a blank email or a missing
    // network before sending anything.
    String email = forgotPasswordEmailEditText.getText().toString();
    presenter.submitResetRequest(email);
  }

  TextWatcher createEmailWatcher() {
    return new EmptyTextWatcher() {
      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
                                final int count) {
        // Every text change asks the presenter to enable submit only while the text is not blank.
        presenter.updateSubmitState(s);
      }
    };
  }

  @Override
  public void close() {
    if (listener != null) {
      // Passes the current email text to the listener as a hint for the login state, or null when
      // the field is unbound.
      listener.onBackToLogin(forgotPasswordEmailEditText != null ? forgotPasswordEmailEditText.getText() : null);
    }
  }

  @Override
  protected int getContainerId() {
    return R.id.forgot_password_container;
  }

  @Override
  protected int getLayoutId() {
    return R.string.sign_in_button_forgot_password;
  }

  @Override
  public void showProgress() {
    if (listener != null) {
      listener.onShowProgress();
    }
  }

  public void setListener(final Listener listener) {
    this.listener = listener;
  }

  @Override
  public void showError(final CharSequence error) {
    forgotPasswordEmailEditText.setError(error);
    if (listener != null) {
      listener.onError(error);
    }
  }

  @Override
  public void setSubmitEnabled(final boolean isEnabled) {
    forgotPasswordSubmitButton.setEnabled(isEnabled);
    // Focusability follows the enabled flag, so a disabled submit button cannot take focus.
    forgotPasswordSubmitButton.setFocusable(isEnabled);
  }

  @Override
  public boolean isDismissible() {
    return true;
  }

  interface Listener {
    void onError(CharSequence error);

    boolean isPersistent();

    void onShowProgress();

    void onHideProgress();

    void onBackToLogin(CharSequence emailHint);
  }
}
