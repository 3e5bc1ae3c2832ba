/*
 * Drives the login screen's state switching and adds a register state on top of the base login
 * flow presenter. bindState and unbindState make this presenter the RegisterStateView's listener
 * while the REGISTER state is bound, and detach it afterwards. Each call through this
 * setCurrentState shows the register view for REGISTER and hides it for any other state, so moving
 * to IN_PROGRESS or LOGIN takes the form off screen. Events coming back from the form, such as
 * errors, success and date picking, are handled here through the host fragment and the toaster.
 */
package com.lanvonex.mobile.components.login;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Toast;

import app.base.DefaultAppConfig;
import app.fragment.DatePickerFragment;
import app.util2.DialogHelper;
import app.util2.StringResolver;
import app.util2.ToastFactory;

import com.facebook.AccessToken;
import com.lanvonex.core.component.login.BaseForgotPasswordStateView;
import com.lanvonex.core.component.login.BaseLoginStateView;
import com.lanvonex.core.component.login.BaseStateView;
import com.lanvonex.core.component.login.InProgressStateView;
import com.lanvonex.core.component.login.LoginFlowPresenter;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.SsoProvider;

import org.joda.time.DateTime;

public class LoginStatePresenter extends LoginFlowPresenter implements RegisterStateView.RegisterListener {

  RegisterStateView registerView;
  private ToastFactory toaster;

  public LoginStatePresenter(StringResolver stringResolver, BaseLoginStateView loginStateView,
                             InProgressStateView inProgressStateView, BaseForgotPasswordStateView forgotPasswordStateView,
                             RegisterStateView registerView, DialogHelper dialogHelper, DefaultAppConfig appConfig,
                             ToastFactory toaster) {
    super(stringResolver, loginStateView, inProgressStateView, forgotPasswordStateView, dialogHelper, appConfig);
    this.registerView = registerView;
    this.toaster = toaster;
  }

  /**
   * For REGISTER, the register view is bound to the given root view and then given this presenter
   * as its listener, after the superclass has bound its own state.
   */
  @Override
  public void bindState(BaseStateView.LoginState state, View view) {
    super.bindState(state, view);
    if (BaseStateView.LoginState.REGISTER.equals(state)) {
      registerView.bind(view);
      registerView.setListener(this);
    }
  }

  /**
   * Mirrors bindState: clearing the listener makes the register view's null-checked listener calls
   * do nothing until it is bound again.
   */
  @Override
  public void unbindState(BaseStateView.LoginState state) {
    super.unbindState(state);
    if (BaseStateView.LoginState.REGISTER.equals(state)) {
      registerView.unbind();
      registerView.setListener(null);
    }
  }

  /**
   * Because setCurrentState hides the register view for any state other than REGISTER, showing
   * progress also hides the form; onRegisterError switches back to it.
   */
  @Override
  public void showProgress() {
    setCurrentState(BaseStateView.LoginState.IN_PROGRESS);
  }

  /**
   * The Facebook token is read from the login state view's presenter, so the register form uses
   * the token held by the login page.
   */
  @Override
  public AccessToken getAccessToken() {
    return getLoginStateView().getPresenter().getFacebookToken();
  }

  @Override
  public void onSwitchToLogin() {
    setCurrentState(BaseStateView.LoginState.LOGIN);
  }

  /**
   * The superclass switch runs first. For REGISTER, the overload taking a state view is then
   * called with the register view, the view is shown and the login view's presenter reapplies its
   * visibility. Example: onSwitchToLogin passes LOGIN, which falls to the else branch and hides
   * the register view.
   */
  @Override
  public void setCurrentState(BaseStateView.LoginState newState) {
    super.setCurrentState(newState);
    if (newState.equals(BaseStateView.LoginState.REGISTER)) {
      setCurrentState(registerView);
      registerView.show();
      getLoginStateView().getPresenter().applyVisibility();

    } else {
      registerView.hide();
    }
  }

  @Override
  public boolean isDismissible() {
    return false;
  }

  /**
   * Prefilling happens before the state switch, so the form already holds the SSO account data
   * when setCurrentState shows it.
   */
  @Override
  public void navigateToSsoSignup(SsoProvider ssoProvider, AccountInfo accountInfo) {
    //Fill register fields with the sso account data
    registerView.getPresenter().prefillSsoAccount(ssoProvider, accountInfo);
    //show register state view
    setCurrentState(BaseStateView.LoginState.REGISTER);
  }

  /**
   * Does nothing when no host is attached. Otherwise it shows a date picker starting at
   * currentDate, and the chosen date goes to callback, which RegisterStateView passes as itself.
   */
  @Override
  public void showBirthdatePicker(DateTime currentDate, DatePickerDialog.OnDateSetListener callback) {
    LoginFlowPresenter.FragmentHost fh = getHost();
    if (fh == null) {
      return;
    }

    DatePickerFragment dlg = DatePickerFragment.newInstance(currentDate);
    dlg.setOnDateSetListener(callback);
    dlg.show(fh.getFragmentManager(), "DATE_PICKER_TAG");
  }

  /**
   * Reached from RegisterStateView.showSuccess; with a host attached it navigates to the main
   * screen, otherwise the call is dropped.
   */
  @Override
  public void onRegisterBack() {
    LoginFlowPresenter.FragmentHost fh = getHost();
    if (fh == null) {
      return;
    }
    fh.navigateToMain();
  }

  /**
   * Switching back to REGISTER undoes the IN_PROGRESS state set by showProgress, and the message
   * is then shown as a long toast.
   */
  @Override
  public void onRegisterError(String errorMsg) {
    // switch back to the register page
    setCurrentState(BaseStateView.LoginState.REGISTER);
    toaster.makeToastFromText(errorMsg, Toast.LENGTH_LONG);
  }
}
