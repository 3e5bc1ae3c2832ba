/*
 * Presenter for the forgot-password flow: it fills in the initial hint and cancel label, keeps the
 * submit button in step with the email text, and sends reset requests through ZapiClient. Each
 * entry point fetches the attached ForgotPasswordView and returns at once when none is attached.
 * Results of the reset call are written to the view captured when the request was sent.
 */
package com.lanvonex.core.component.login;

import com.mnet.player.R;
import com.lanvonex.core.service.response.ZapiSuccessResponse;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiException;

import app.mvp.BaseScreen;
import app.util2.NetworkMonitor;
import app.util2.StringResolver;

public class LoginPresenter extends BaseScreen<LoginPresenter.ForgotPasswordView> {
  private final StringResolver resources;
  private final NetworkMonitor networkChecker;
  private final ZapiClient zapiService;

  public LoginPresenter(final StringResolver resources, final NetworkMonitor networkChecker,
                        final ZapiClient zapiService) {
    this.resources = resources;
    this.networkChecker = networkChecker;
    this.zapiService = zapiService;
  }

  void dismissView() {
    final ForgotPasswordView view = getView();
    if (null == view) {
      return;
    }
    view.close();
  }

  void showResetHint() {
    final ForgotPasswordView view = getView();
    if (null == view) {
      return;
    }

    view.setHint(resources.getString(R.string.sign_in_reset_password_hint));
    view.setCancelText(resources.getString(R.string.cancel));
    view.setEmail("");
  }

  void updateSubmitState(final CharSequence email) {
    final ForgotPasswordView view = getView();
    if (null == view) {
      return;
    }
    // Submit is enabled exactly when the resolver considers the email not blank.
    view.setSubmitEnabled(!resources.isBlank(email));
  }

  void submitResetRequest(final String email) {
    // check email validity
    final ForgotPasswordView view = getView();
    if (null == view) {
      return;
    }

    // Checks run in order, blank email first and connectivity second; each reports its own message
    // and stops before any request.
    if (resources.isBlank(email)) {
      view.showError(resources.getString(R.string.no_email_address));
      return;
    }

    // check network state
    if (!networkChecker.isConnected()) {
      view.showError(resources.getString(R.string.no_internet_connection));
      return;
    }

    // Disabling submit before sending keeps a second click from issuing another request while this
    // one runs.
    view.setSubmitEnabled(false);
    view.showProgress();
    zapiService.requestPasswordReset(email, new ZapiCallback<ZapiSuccessResponse>() {
      @Override
      public void onSuccess(final ZapiSuccessResponse result) {
        // On success the email is kept, the hint becomes the confirmation text, submit stays
        // disabled, and cancel is relabeled and focused as the way back to sign-in.
        view.hideProgress();
        final String confirmation =
            resources.getFormattedString(R.string.sign_in_reset_password_confirmation);
        view.setEmail(email);
        view.setHint(confirmation);
        view.setSubmitEnabled(false);
        view.setCancelText(resources.getString(R.string.back_to_sign_in));
        view.focusCancelButton();
      }

      @Override
      public void onError(final ZapiException exception) {
        view.showError(resources.getString(R.string.sign_in_reset_password_error));
      }
    });
  }

  /**
   * Implemented by BaseForgotPasswordStateView; the presenter calls only these methods on its
   * view.
   */
  interface ForgotPasswordView {
    void showError(CharSequence error);

    void setSubmitEnabled(boolean isEnabled);

    void close();

    void setHint(CharSequence hint);

    void setCancelText(CharSequence text);

    void showProgress();

    void setEmail(CharSequence text);

    void hideProgress();

    void focusCancelButton();
  }
}
