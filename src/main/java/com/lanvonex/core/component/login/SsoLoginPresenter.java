/*
 * Runs the login screen's sign-in logic: setView decides which options are shown, loginWith starts
 * a Facebook, Google or Amazon sign-in, and loginWithCredentials handles email and password.
 * Provider SDK callbacks hand their token to loginWithToken, which asks the session service to log
 * in. Success ends in onSessionReady, which navigates on; failure clears every SSO session and
 * shows a message on the view. Tokens, the chosen provider and the computed SSO visibility are
 * shared across these callbacks. The host must pass activity results to onActivityResult for
 * Google and Facebook sign-in to complete.
 */
package com.lanvonex.core.component.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.amazon.identity.auth.device.authorization.api.AuthorizationListener;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;
import com.amazon.identity.auth.device.shared.APIListener;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.mnet.player.R;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.SsoLogoutHelper;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.mvp.BaseScreen;
import app.prefs.SessionStore;
import app.util2.HtmlFormatter;
import app.util2.NetworkMonitor;
import app.util2.PlayServicesChecker;
import app.util2.StringResolver;

import java.io.IOException;
import java.util.Arrays;

public class SsoLoginPresenter extends BaseScreen<SsoLoginPresenter.SsoLoginView> {
    private static final String TAG = "f";

    private final DefaultAppConfig config;

    private final AppSettings accountStore;
    private final StringResolver strings;
    private final SessionStore sessionStore;
    private final ZapiClient sessionService;
    private final NetworkMonitor connectionMonitor;
    private final GoogleApiClient googleApiClient;
    private final AmazonAuthorizationManager amazonAuthManager;
    private final GoogleSignInApi googleSignInClient;
    private final CallbackManager facebookCallbackManager;
    private final LoginManager facebookLoginManager;
    private final SsoLogoutHelper ssoSessionManager;

    private final PlayServicesChecker playServices;

    private final HtmlFormatter hintFormatter;

    /**
     * Computed in setView and reapplied by applyVisibility; GONE when no provider can be used.
     */
    private int ssoVisibility;
    /**
     * Set on the first recoverable Google auth error; later recoverable errors on this presenter
     * go straight to the system error.
     */
    private boolean recoveryAttempted = false;
    private AccessToken facebookToken;
    private String googleToken;

    /**
     * Provider of the token last sent to the session service; onSessionReady passes it on when a
     * new SSO user must finish signup.
     */
    private SsoProvider selectedProvider;

    /**
     * Registered with the Facebook callback manager in setView; results arrive only if
     * onActivityResult forwards them.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            facebookToken = loginResult.getAccessToken();
            loginWithToken(SsoProvider.FACEBOOK, facebookToken.getToken());
        }

        // Cancelling only removes the progress state; no SSO session is cleared.
        @Override
        public void onCancel() {
            SsoLoginView view = getView();
            if (view != null) {
                view.hideProgress();
            }
        }

        @Override
        public void onError(FacebookException exception) {
            handleSystemError();
        }
    };

    /**
     * Second Amazon step: reads the access token from the response bundle and exchanges it for a
     * session.
     */
    private final APIListener amazonTokenListener = new APIListener() {
        @Override
        public void onError(AuthError ae) {
            handleSystemError();
        }

        @Override
        public void onSuccess(Bundle response) {
            String amazonToken = response.getString(AuthzConstants.BUNDLE_KEY.TOKEN.val);
            Logger.debug(TAG, "Amazon SSO Token Listener: onSuccess()");
            loginWithToken(SsoProvider.AMAZON, amazonToken);
        }
    };

    /**
     * First Amazon step: after authorization succeeds, a token is requested with the same scopes,
     * and amazonTokenListener continues.
     */
    private final AuthorizationListener amazonAuthListener = new AuthorizationListener() {
        @Override
        public void onSuccess(Bundle response) {
            amazonAuthManager.getToken(new String[]{"profile", "postal_code"}, amazonTokenListener);
        }

        @Override
        public void onError(AuthError ae) {
            handleSystemError();
        }

        @Override
        public void onCancel(Bundle bundle) {
            // The view update is posted to the activity's UI thread and skipped when no view is
            // attached.
            runOnActivity(new Runnable() {
                @Override
                public void run() {
                    SsoLoginView view = getView();
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        }
    };

    /**
     * Shared by every SSO token login; credential login uses its own lambdas instead.
     */
    private ZapiCallback<SessionResponse> sessionCallback = new ZapiCallback<SessionResponse>() {

        @Override
        public void onError(ZapiException exception) {
            handleLoginError(exception);
        }

        @Override
        public void onSuccess(SessionResponse response) {
            onSessionReady();
        }
    };

    public SsoLoginPresenter(GoogleApiClient googleApiClient,
                             AmazonAuthorizationManager amazonAuthManager,
                             SsoLogoutHelper ssoSessionManager,
                             AppSettings accountStore,
                             StringResolver strings,
                             SessionStore sessionStore,
                             ZapiClient sessionService,
                             NetworkMonitor connectionMonitor,
                             CallbackManager facebookCallbackManager,
                             LoginManager facebookLoginManager,
                             GoogleSignInApi googleSignInClient,
                             DefaultAppConfig config,
                             PlayServicesChecker playServices,
                             HtmlFormatter hintFormatter) {
        this.amazonAuthManager = amazonAuthManager;
        this.googleApiClient = googleApiClient;
        this.ssoSessionManager = ssoSessionManager;
        this.accountStore = accountStore;
        this.strings = strings;
        this.sessionStore = sessionStore;
        this.sessionService = sessionService;
        this.connectionMonitor = connectionMonitor;
        this.facebookCallbackManager = facebookCallbackManager;
        this.facebookLoginManager = facebookLoginManager;
        this.googleSignInClient = googleSignInClient;
        this.config = config;
        this.playServices = playServices;
        this.hintFormatter = hintFormatter;
    }

    /**
     * Runs on the UI thread, so it can be called from SDK callbacks and the token thread. It logs
     * out of every provider and shows the system error text with a fixed code suffix, and it is
     * dropped when no view is attached.
     */
    private void handleSystemError() {
        runOnActivity(new Runnable() {
            @Override
            public void run() {
                clearSsoSession();

                SsoLoginView view = getView();
                if (view != null) {
                    view.showError(strings.getString(R.string.login_activity_system_error) + "(9015)");
                }
            }
        });
    }

    /**
     * Each start method returns silently when there is no view or no SDK client. Progress is shown
     * only after the sign-in has been launched.
     */
    private void startAmazonLogin() {
        SsoLoginView view = getView();
        if (view == null || amazonAuthManager == null) {
            return;
        }

        amazonAuthManager.authorize(new String[]{"profile", "postal_code"}, Bundle.EMPTY, amazonAuthListener);
        view.showProgress();
    }

    private void startFacebookLogin() {
        SsoLoginView view = getView();
        if (view == null || facebookLoginManager == null) {
            return;
        }

        // Launches Facebook login from the view's fragment with email, public profile and birthday
        // read permissions.
        facebookLoginManager.logInWithReadPermissions(view.getFragment(), Arrays.asList("email", "public_profile", "user_birthday"));
        view.showProgress();
    }

    private void startGoogleLogin() {
        SsoLoginView view = getView();
        if (view == null || googleApiClient == null) {
            return;
        }

        // Clears any remembered default Google account before the sign-in intent is built.
        if (googleApiClient.isConnected()) {
            googleApiClient.clearDefaultAccountAndReconnect();
        }

        Intent signInIntent = googleSignInClient.getSignInIntent(googleApiClient);
        // Request code 54648 is the one onActivityResult checks to recognise the Google sign-in
        // result.
        view.getFragment().startActivityForResult(signInIntent, 54648);
        view.showProgress();
    }

    /**
     * Reads the stored session rather than the response. A logged-in session marked as a new SSO
     * user leads to the signup screen, but only in test mode; for example, a new SSO user with
     * test mode off goes to main. Recording-eligible sessions also trigger an immediate recordings
     * sync.
     */
    private void onSessionReady() {
        SsoLoginView view = getView();
        if (view == null) {
            return;
        }

        SessionInfo session = sessionStore.getSession();
        boolean configuring = false;
        AccountInfo accountInfo = null;
        if (session != null && session.isLoggedin()) {
            accountInfo = session.getAccountInfo();
            if (accountInfo != null && accountInfo.isNewSsoUser()) {
                configuring = true;
            }

            if (session.isRecordingEligible()) {
                sessionService.syncRecordingsImmediately();
            }
        }

        if (configuring && config.isTestMode()) {
            view.navigateToSsoSignup(selectedProvider, accountInfo);
        } else {
            view.navigateToMain();
        }
    }

    /**
     * Logs out of all three providers, whichever was used, then forgets both tokens and the chosen
     * provider.
     */
    private void clearSsoSession() {
        Logger.debug(TAG, "ssoLogout");

        ssoSessionManager.logoutGoogle();
        ssoSessionManager.logoutAmazon();
        ssoSessionManager.logoutFacebook();

        facebookToken = null;
        googleToken = null;
        selectedProvider = null;
    }

    public AccessToken getFacebookToken() {
        return facebookToken;
    }

    /**
     * Before setView has run, ssoVisibility is 0, which equals View.VISIBLE.
     */
    public void applyVisibility() {
        SsoLoginView view = getView();
        if (view == null) {
            return;
        }

        view.setSsoVisibility(ssoVisibility);
    }

    @Override
    public void onDestroy() {
        SsoLoginView view = getView();
        // Releases the Google client's auto-management for the view's activity; skipped when there
        // is no view or client.
        if (view != null && googleApiClient != null) {
            googleApiClient.stopAutoManage(view.getFragmentActivity());
        }

        super.onDestroy();
    }

    /**
     * Handle errors when logging in to the SESSION service
     */
    private void handleLoginError(ZapiException exception) {
        // SSO sessions are cleared even for credential logins, so a failed attempt leaves no
        // provider token behind.
        clearSsoSession();

        SsoLoginView view = getView();
        if (view != null) {
            view.showError(getErrorMessage(exception));
        }
    }

    /**
     * Fetches the Google Oauth account token
     */
    private void loginWithGoogle(final String authority) {
        final SsoLoginView view = getView();
        if (view == null) {
            return;
        }

        // GoogleAuthUtil.getToken blocks, so it runs on a new thread. Every failure goes through
        // handleSystemError, which posts back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    googleToken = GoogleAuthUtil.getToken(view.getFragmentActivity(), authority,
                            "oauth2:https://www.googleapis.com/auth/userinfo.email");
                } catch (IOException e) {
                    Logger.debug(TAG, e.getMessage());
                    handleSystemError();
                    return;
                } catch (UserRecoverableAuthException e) {
                    Logger.debug(TAG, e.getMessage());
                    if (!recoveryAttempted) {
                        recoveryAttempted = true;
                        view.getFragment().startActivityForResult(e.getIntent(), 45654);
                        return;
                    }
                    handleSystemError();
                    return;
                } catch (GoogleAuthException e) {
                    Logger.debug(TAG, e.getMessage());
                    handleSystemError();
                    return;
                } catch (Exception e) {
                    Logger.debug(TAG, e.getMessage());
                    handleSystemError();
                    return;
                }

                // A blank token counts as a failure as well.
                if (strings.isBlank(googleToken)) {
                    Logger.debug(TAG, "Problem getting access token from Google");
                    handleSystemError();
                    return;
                }

                // The token is saved in app settings before the session login starts.
                accountStore.setGoogleTk(googleToken);
                loginWithToken(SsoProvider.GOOGLE, googleToken);
            }
        }.start();
    }

    /**
     * A provider is offered only if config lists it and its client can be used. Facebook needs a
     * login manager and registers its callback, Amazon needs an auth manager, and Google needs
     * Play services to be available. Example: config lists only GOOGLE and Play services are
     * missing, so all three are off and SSO visibility becomes GONE.
     */
    @Override
    public void setView(SsoLoginView view) {
        super.setView(view);
        boolean facebookEnabled = config.getSsoProviders().contains(SsoProvider.FACEBOOK);
        if (facebookEnabled && facebookLoginManager != null) {
            facebookLoginManager.registerCallback(facebookCallbackManager, facebookCallback);
        } else {
            facebookEnabled = false;
        }
        view.setSsoProviderEnabled(SsoProvider.FACEBOOK, facebookEnabled);

        boolean amazonSupported = config.getSsoProviders().contains(SsoProvider.AMAZON);
        amazonSupported = amazonSupported && amazonAuthManager != null;
        view.setSsoProviderEnabled(SsoProvider.AMAZON, amazonSupported);

        boolean googleSupported = config.getSsoProviders().contains(SsoProvider.GOOGLE);
        googleSupported = googleSupported && playServices.isPlayServicesAvailable();
        view.setSsoProviderEnabled(SsoProvider.GOOGLE, googleSupported);

        boolean ssoNotAvailable = !facebookEnabled && !googleSupported && !amazonSupported;
        ssoVisibility = ssoNotAvailable ? View.GONE : View.VISIBLE;
        view.setSsoVisibility(ssoVisibility);
        // Register shows with a trial offer. Password and SSO login sections show only when SSO is
        // enabled in config, and the SSO section also needs a usable provider.
        view.setRegisterVisibility(config.isTrialOffer() ? View.VISIBLE : View.GONE);
        view.setPasswordLoginVisibility(config.isSsoEnabled() ? View.VISIBLE : View.GONE);
        view.setSsoLoginVisibility(config.isSsoEnabled() && !ssoNotAvailable ? View.VISIBLE : View.GONE);

        // The email hint shows only when config.isPipSupported() is true and the legal text is not
        // blank; it is formatted into a Spanned.
        String hint = strings.buildLegalText();
        if (config.isPipSupported() && !strings.isBlank(hint)) {
            view.setEmailHintVisibility(View.VISIBLE);
            view.setEmailHint(hintFormatter.toSpanned(hint));
        } else {
            view.setEmailHintVisibility(View.GONE);
        }
    }

    /**
     * Any other or null provider is ignored.
     */
    public void loginWith(SsoProvider provider) {
        if (SsoProvider.FACEBOOK.equals(provider)) {
            startFacebookLogin();
        } else if (SsoProvider.GOOGLE.equals(provider)) {
            startGoogleLogin();
        } else if (SsoProvider.AMAZON.equals(provider)) {
            startAmazonLogin();
        }
    }

    /**
     * Checks run in order: email, password, then connectivity. Each failure shows its message and
     * returns before progress is shown. Success goes straight to onSessionReady, so
     * selectedProvider keeps its last value.
     */
    void loginWithCredentials(final String email, final String password) {
        SsoLoginView view = getView();
        if (view == null) {
            return;
        }

        if (strings.isBlank(email)) {
            view.showError(strings.getString(R.string.register_activity_invalid_email));
            return;
        }

        if (strings.isBlank(password)) {
            view.showError(strings.getString(R.string.register_activity_invalid_password));
            return;
        }

        if (!connectionMonitor.isConnected()) {
            view.showError(strings.getString(R.string.no_internet_connection));
            return;
        }

        view.showProgress();
        sessionService.loginWithCredentials(email, password, response -> onSessionReady(), error -> {
            // Internal code 3 triggers a session refresh, after which the whole login, checks
            // included, is retried with the same credentials. Any other error is handled as a
            // login error.
            if (error.getInternalCode() == 3) {
                sessionService.refreshSessionWith(response -> loginWithCredentials(email, password));
            } else {
                handleLoginError(error);
            }
        });
    }

    /**
     * Only request code 54648 is read as a Google sign-in result. A successful result with a
     * signed-in account continues with that account's email as the token account; a failed result
     * or missing account is a system error; any other result code just hides progress. Every other
     * request code goes to the Facebook callback manager when one exists.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 54648) {
            if (resultCode == Activity.RESULT_OK) {
                GoogleSignInResult result = googleSignInClient.getSignInResultFromIntent(data);
                if (result.isSuccess() && result.getSignInAccount() != null) {
                    loginWithGoogle(result.getSignInAccount().getEmail());
                } else {
                    handleSystemError();
                }
            } else {
                SsoLoginView view = getView();
                if (view != null) {
                    view.hideProgress();
                }
            }
        } else if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Remembers the provider for onSessionReady before the request is sent.
     */
    private void loginWithToken(SsoProvider provider, String token) {
        selectedProvider = provider;
        sessionService.loginWithSso(provider, token, sessionCallback);
    }

    /**
     * @return The error message to return to the user if the login request is unsuccessful.
     */
    private CharSequence getErrorMessage(ZapiException exception) {
        // A network error takes precedence over any internal code.
        if (exception.isNetworkError()) {
            return strings.getString(R.string.no_internet_connection);
        }

        // Codes without a case fall to default; for example, code 999 gives the system error text
        // followed by the code formatted with " (%d)".
        int errorCode = exception.getInternalCode();
        switch (errorCode) {
            case 200:
                return strings.getString(R.string.sign_in_error);

            case 422:
                return strings.getString(R.string.error_422_subscription_required);

            case 214:
                return strings.getString(R.string.too_many_login_attempts_error);

            case 210:
                return strings.getString(R.string.sso_no_email);

            // Code 203 shows the server's value for the login field when it is not blank.
            case 203:
                String invalidEmail = exception.getErrorValue("login");
                if (!strings.isBlank(invalidEmail)) {
                    return invalidEmail;
                }
                // falls through to the generic system error

            default:
                return strings.getString(R.string.login_activity_system_error)
                        + strings.formatString(" (%d)", new Object[]{exception.getInternalCode()});

            // Code 12 fills the locale-support message with the app name and a support address.
            case 12:
                return strings.formatString(strings.getString(R.string.login_activity_system_error_locale_support),
                        new Object[]{strings.getString(R.string.app_name), "info@support.example"});
        }
    }

    /**
     * The runnable is dropped when no view is attached.
     */
    private void runOnActivity(Runnable runnable) {
        SsoLoginView view = getView();
        if (view != null) {
            view.getFragmentActivity().runOnUiThread(runnable);
        }
    }

    /**
     * Implemented by the login screen; the presenter drives it only through these calls.
     */
    public interface SsoLoginView {
        FragmentActivity getFragmentActivity();

        Fragment getFragment();

        void navigateToMain();

        void navigateToSsoSignup(SsoProvider provider, AccountInfo info);

        void setEmailHint(Spanned hint);

        void setSsoVisibility(int visible);

        void setRegisterVisibility(int visible);

        void setPasswordLoginVisibility(int visible);

        void setSsoLoginVisibility(int visible);

        void setEmailHintVisibility(int visibility);

        void setSsoProviderEnabled(SsoProvider provider, boolean enabled);

        void showProgress();

        void hideProgress();

        void showError(CharSequence text);
    }
}
