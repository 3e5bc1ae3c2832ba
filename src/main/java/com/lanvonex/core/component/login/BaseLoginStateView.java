/*
 * Login screen state that shows an email and password form plus Facebook, Google and Amazon
 * sign-in buttons and forwards user actions to SsoLoginPresenter. The presenter drives the view
 * back through the SsoLoginView methods, toggling sections and reporting errors, while host
 * concerns such as the activity, fragment, progress and navigation are delegated to an optional
 * Listener. Any widget may be absent from a given layout, so the setters check for null, and
 * clicks are wired by BaseLoginStateView_ViewBinding.
 */
package com.lanvonex.core.component.login;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Optional;

import com.mnet.player.R;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.SsoProvider;

import app.util2.StringResolver;
import app.util2.ToastFactory;

public class BaseLoginStateView extends BaseStateView<SsoLoginPresenter> implements SsoLoginPresenter.SsoLoginView {
  /**
   * Set by the binding from a boolean resource; selects which id getLayoutId returns.
   */
  boolean isTablet;
  View loginSsoButtonsContainer;
  View loginFacebookButton;
  View loginGoogleButton;
  View loginAmazonButton;
  EditText loginEmailEditText;
  EditText loginPasswordEditText;
  View loginNativeForm;
  View loginRegisterButton;
  View orViewContainer;
  TextView loginAgbHintTextView;
  /**
   * Shows errors as a long toast when the email field is not visible.
   */
  private final ToastFactory tracker;
  private Listener listener;

  public BaseLoginStateView(SsoLoginPresenter presenter, StringResolver resources,
                            Context context, ToastFactory tracker) {
    super(presenter, resources);
    this.tracker = tracker;
  }

  /**
   * The keyboard is hidden only when focus moved to the target and a host activity exists; the
   * window token comes from whatever view the activity reports as focused.
   */
  private void hideKeyboardAfterFocus(View target) {
    if (target.requestFocus() && getFragmentActivity() != null) {
      final Activity activity = getFragmentActivity();
      final InputMethodManager imm =
          (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
  }

  @Override
  public void setRegisterVisibility(int visibility) {
    if (loginRegisterButton != null) {
      loginRegisterButton.setVisibility(visibility);
    }
  }

  @Override
  public void setSsoLoginVisibility(int visibility) {
    if (orViewContainer != null) {
      orViewContainer.setVisibility(visibility);
    }
  }

  @Override
  public FragmentActivity getFragmentActivity() {
    // Activity and fragment lookups return null until a listener is set.
    return listener != null ? listener.getFragmentActivity() : null;
  }

  @Override
  public void setEmailHintVisibility(int visibility) {
    if (loginAgbHintTextView != null) {
      loginAgbHintTextView.setVisibility(visibility);
    }
  }

  @Override
  public void setPasswordLoginVisibility(int visibility) {
    if (loginNativeForm != null) {
      loginNativeForm.setVisibility(visibility);
    }
  }

  @Override
  public Fragment getFragment() {
    return listener != null ? listener.getFragment() : null;
  }

  @Override
  public void setSsoVisibility(int visibility) {
    if (loginSsoButtonsContainer != null) {
      loginSsoButtonsContainer.setVisibility(visibility);
    }
  }

  @Override
  public void showProgress() {
    if (listener != null) {
      listener.showProgress();
    }
  }

  @Override
  public void hideProgress() {
    if (listener != null) {
      listener.hideProgress();
    }
  }

  @Override
  public void showError(final CharSequence error) {
    // The inline error and focus go to the email field only when it is bound and visible;
    // otherwise the message falls back to a toast. The listener is notified in both cases.
    if (loginEmailEditText != null && loginEmailEditText.getVisibility() == View.VISIBLE) {
      loginEmailEditText.setError(error);
      loginEmailEditText.requestFocus();
    } else {
      tracker.makeToastFromText(error, Toast.LENGTH_LONG);
    }
    if (listener != null) {
      listener.showError(error);
    }
  }

  @Override
  protected int getLayoutId() {
    // Tablet layouts use a different id here than phone layouts.
    return isTablet ? R.string.login_activity_login_title : R.string.login;
  }

  @Override
  public LoginState getState() {
    return LoginState.LOGIN;
  }

  @Override
  public boolean isPersistent() {
    return listener != null && listener.isPersistent();
  }

  @Optional
  void onAmazonLoginClicked() {
    presenter.loginWith(SsoProvider.AMAZON);
  }

  @Optional
  void onFacebookLoginClicked() {
    presenter.loginWith(SsoProvider.FACEBOOK);
  }

  @Optional
  void onForgotPasswordClicked() {
    if (listener != null) {
      listener.onForgotPasswordRequested();
    }
  }

  @Optional
  void onGoogleLoginClicked() {
    presenter.loginWith(SsoProvider.GOOGLE);
  }

  @Optional
  void onLoginClicked() {
    // Nothing is submitted when either field is unbound; empty fields are passed on as empty
    // strings.
    if (loginEmailEditText != null && loginPasswordEditText != null) {
      final String email = loginEmailEditText.getText().toString();
      final String password = loginPasswordEditText.getText().toString();
      presenter.loginWithCredentials(email, password);
    }
  }

  @Optional
  void onRegisterClicked() {
    if (listener != null) {
      listener.onRegisterRequested();
    }
  }

  @Override
  public void navigateToMain() {
    if (listener != null) {
      listener.navigateToMain();
    }
  }

  public void setListener(final Listener listener) {
    this.listener = listener;
  }

  @Override
  public void bind(View view) {
    super.bind(view);
    // Layouts without a password field skip the IME setup entirely.
    if (loginPasswordEditText == null) {
      return;
    }
    // Relabels the keyboard action key with the login string and sets its action to GO.
    loginPasswordEditText.setImeActionLabel(strings.getString(R.string.login),
        EditorInfo.IME_ACTION_GO);
    loginPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(final TextView target, final int actionId,
                                    final KeyEvent event) {
        // GO hides the keyboard and submits as if the login button were pressed, returning true to
        // consume the event; any other action returns false so default handling applies.
        if (actionId == EditorInfo.IME_ACTION_GO) {
          hideKeyboardAfterFocus(target);
          onLoginClicked();
          return true;
        }
        return false;
      }
    });
  }

  @Override
  public void setSsoProviderEnabled(SsoProvider provider, boolean enabled) {
    // Each provider maps to one button, and GONE removes it from the layout rather than leaving a
    // gap. Unknown or null providers match no branch and change nothing.
    if (SsoProvider.FACEBOOK.equals(provider)) {
      if (null == loginFacebookButton) {
        return;
      }
      loginFacebookButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    } else if (SsoProvider.AMAZON.equals(provider)) {
      if (null == loginAmazonButton) {
        return;
      }
      loginAmazonButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    } else if (SsoProvider.GOOGLE.equals(provider)) {
      if (null == loginGoogleButton) {
        return;
      }
      loginGoogleButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void setEmailHint(Spanned spanned) {
    if (loginAgbHintTextView != null) {
      loginAgbHintTextView.setText(spanned);
      // LinkMovementMethod makes links inside the spanned hint clickable.
      loginAgbHintTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  @Override
  public void navigateToSsoSignup(SsoProvider provider, AccountInfo info) {
    if (listener != null) {
      listener.navigateToSsoSignup(provider, info);
    }
  }

  @Override
  public boolean isDismissible() {
    return true;
  }

  @Override
  protected int getContainerId() {
    return R.id.login_container;
  }

  /**
   * Implemented by the host to supply the activity and fragment and to handle progress, errors and
   * navigation to registration, forgot-password, SSO signup and main screens.
   */
  interface Listener {
    FragmentActivity getFragmentActivity();

    Fragment getFragment();

    void showProgress();

    void hideProgress();

    void navigateToSsoSignup(SsoProvider provider, AccountInfo info);

    void onForgotPasswordRequested();

    void showError(CharSequence error);

    boolean isPersistent();

    void onRegisterRequested();

    void navigateToMain();
  }
}
