/*
 * Coordinates the login flow's three state views (login, in-progress and forgot-password) and
 * reacts as listener to events from the login and forgot-password views. The host binds a view to
 * each state with bindState. Every event then ends in setCurrentState, which shows one state,
 * hides the others and sets the host title. The current state and host are shared by all handlers.
 * The host may be null, so each use of it is guarded, and unbindState undoes bindState, including
 * clearing the listener.
 */
package com.lanvonex.core.component.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanvonex.core.component.login.BaseStateView.LoginState;

import app.base.DefaultAppConfig;
import app.util2.DialogHelper;
import app.util2.StringResolver;

public abstract class LoginFlowPresenter implements BaseLoginStateView.Listener, BaseForgotPasswordStateView.Listener {

    private final BaseLoginStateView loginStateView;
    private final InProgressStateView inProgressStateView;
    private BaseStateView currentState = null;
    private final BaseForgotPasswordStateView forgotPasswordStateView;
    private final DialogHelper navigator;
    private final DefaultAppConfig config;
    final StringResolver strings;
    private FragmentHost host;

    protected LoginFlowPresenter(StringResolver strings,
                                 BaseLoginStateView loginStateView,
                                 InProgressStateView inProgressStateView,
                                 BaseForgotPasswordStateView forgotPasswordStateView,
                                 DialogHelper navigator, DefaultAppConfig config) {
        this.strings = strings;
        this.loginStateView = loginStateView;
        this.inProgressStateView = inProgressStateView;
        this.forgotPasswordStateView = forgotPasswordStateView;
        this.navigator = navigator;
        this.config = config;
    }

    /**
     * Returns null while no host is set; getFragment below behaves the same way.
     */
    @Override
    public FragmentActivity getFragmentActivity() {
        return host != null ? host.getFragmentActivity() : null;
    }

    @Override
    public Fragment getFragment() {
        return host != null ? host.getFragment() : null;
    }

    @Override
    public void showProgress() {
        setCurrentState(LoginState.IN_PROGRESS);
    }

    @Override
    public void hideProgress() {
        setCurrentState(LoginState.LOGIN);
    }

    public void setHost(FragmentHost host) {
        this.host = host;
    }

    /**
     * REGISTER has no view here, so it is ignored. The listener is cleared so an unbound view no
     * longer calls back into this presenter.
     */
    public void unbindState(LoginState loginState) {
        if (LoginState.LOGIN.equals(loginState)) {
            loginStateView.unbind();
            loginStateView.setListener(null);
        } else if (LoginState.IN_PROGRESS.equals(loginState)) {
            inProgressStateView.unbind();
        } else if (LoginState.FORGOT_PASSWORD.equals(loginState)) {
            forgotPasswordStateView.unbind();
            forgotPasswordStateView.setListener(null);
        }
    }

    public void onLoginSubmitted() {
        setCurrentState(LoginState.IN_PROGRESS);
    }

    public void onForgotPasswordClicked() {
        setCurrentState(LoginState.FORGOT_PASSWORD);
    }

    /**
     * Picks one of three paths. When optional SSO is on, it goes to the in-app forgot-password
     * state. Otherwise, if a fragment is attached, it opens the reset page in a browser through an
     * ACTION_VIEW intent. Failing both, it shows the reset dialog.
     */
    public void onResetPasswordClicked() {
        if (config.isOptionalSsoEnabled()) {
            setCurrentState(LoginState.FORGOT_PASSWORD);
        } else if (getFragment() != null && !strings.isBlank("https://portal.example/password-reset/")) {
            Uri webpage = Uri.parse("https://portal.example/password-reset/");
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            getFragment().startActivity(intent);
        } else {
            navigator.showResetPasswordDialog();
        }
    }

    @Override
    public void onBackToLogin(CharSequence emailHint) {
        setCurrentState(LoginState.LOGIN);
    }

    @Override
    public void onRegisterRequested() {
        // In test mode with something on the host back stack, the back stack is popped instead of
        // switching states.
        if (config.isTestMode() && host != null && host.canPopBackStack()) {
            host.popBackStack();
            return;
        }
        setCurrentState(LoginState.REGISTER);
    }

    public BaseStateView getCurrentState() {
        return currentState;
    }

    protected FragmentHost getHost() {
        return host;
    }

    protected BaseLoginStateView getLoginStateView() {
        return loginStateView;
    }

    /**
     * True when ads are enabled or the current state is persistent. For example, with ads off and
     * the in-progress view current, isPersistent returns true, and so does this.
     */
    public boolean canLogin() {
        if (config.isAdsEnabled())
            return true;
        if (currentState != null && currentState.isPersistent())
            return true;

        return false;
    }

    @Override
    public void navigateToMain() {
        if (host != null) {
            host.navigateToMain();
        }
    }

    /**
     * The listener is set after bind, so events reach this presenter only once the view is bound;
     * REGISTER binds nothing.
     */
    public void bindState(LoginState loginState, View view) {
        if (LoginState.LOGIN.equals(loginState)) {
            loginStateView.bind(view);
            loginStateView.setListener(this);
        } else if (LoginState.IN_PROGRESS.equals(loginState)) {
            inProgressStateView.bind(view);
        } else if (LoginState.FORGOT_PASSWORD.equals(loginState)) {
            forgotPasswordStateView.bind(view);
            forgotPasswordStateView.setListener(this);
        }
    }

    /**
     * Always returns to the login form and reports the press as consumed.
     */
    public boolean onBackPressed() {
        setCurrentState(LoginState.LOGIN);
        return true;
    }

    /**
     * Forwards activity results to the presenter of the login view.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        loginStateView.getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each of the three branches either shows its view and makes it current or hides it, so at
     * most one is visible afterwards. LOGIN also asks the login presenter to reapply SSO
     * visibility, while IN_PROGRESS and FORGOT_PASSWORD hide the login view's SSO section.
     * REGISTER hides all three and leaves currentState unchanged, so the title comes from the
     * previous state.
     */
    public void setCurrentState(LoginState loginState) {
        if (loginState.equals(LoginState.LOGIN)) {
            currentState = loginStateView;
            currentState.show();
            loginStateView.getPresenter().applyVisibility();
        } else {
            loginStateView.hide();
        }

        if (loginState.equals(LoginState.IN_PROGRESS)) {
            currentState = inProgressStateView;
            currentState.show();
            loginStateView.setSsoVisibility(View.GONE);
        } else {
            inProgressStateView.hide();
        }

        if (loginState.equals(LoginState.FORGOT_PASSWORD)) {
            currentState = forgotPasswordStateView;
            currentState.show();
            loginStateView.setSsoVisibility(View.GONE);
        } else {
            forgotPasswordStateView.hide();
        }

        if (host != null && currentState != null) {
            host.setTitle(currentState.getLayoutId());
        }
    }

    /**
     * Only replaces the tracked state: nothing is shown or hidden and the title is not updated.
     */
    protected void setCurrentState(BaseStateView stateView) {
        currentState = stateView;
    }

    @Override
    public void onForgotPasswordRequested() {
        setCurrentState(LoginState.FORGOT_PASSWORD);
    }

    /**
     * The login view has already marked the error; the form is brought back so it can be seen.
     */
    @Override
    public void showError(CharSequence error) {
        setCurrentState(LoginState.LOGIN);
    }

    /**
     * The forgot-password view has already marked the error on its field; its form is shown again.
     */
    @Override
    public void onError(CharSequence error) {
        setCurrentState(LoginState.FORGOT_PASSWORD);
    }

    @Override
    public void onShowProgress() {
        setCurrentState(LoginState.IN_PROGRESS);
    }

    /**
     * Returns to the forgot-password form, unlike hideProgress, which returns to login.
     */
    @Override
    public void onHideProgress() {
        setCurrentState(LoginState.FORGOT_PASSWORD);
    }

    /**
     * The login and forgot-password states count as persistent when the flow itself cannot be
     * dismissed.
     */
    @Override
    public boolean isPersistent() {
        return !isDismissible();
    }

    /**
     * Whether the whole flow may be dismissed; the base flow may.
     */
    public boolean isDismissible() {
        return true;
    }

    /**
     * Implemented by the screen holding the flow. It supplies fragment access, the title,
     * navigation to the main screen and back-stack control.
     */
    public interface FragmentHost {
        FragmentManager getFragmentManager();

        Fragment getFragment();

        FragmentActivity getFragmentActivity();

        void setTitle(int titleResId);

        void navigateToMain();

        void popBackStack();

        boolean canPopBackStack();

        void loadSignupUrl();

        boolean hasSignupUrl();
    }
}
