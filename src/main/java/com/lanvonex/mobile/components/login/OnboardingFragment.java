/*
 * Shows the onboarding start screen, with a splash background and a sign-up button visible only
 * when the trial-offer flag is on. A login or sign-up click puts a LoginFragment into the child
 * container, unless one is already there. Without a connection, a network dialog is shown first.
 * Without a session, a session refresh runs first, and the login fragment appears only when it
 * succeeds.
 */
package com.lanvonex.mobile.components.login;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.Tracking;

import app.base.DefaultAppConfig;
import app.di.component.MainComponent;
import app.fragment.BaseFragment;
import app.prefs.SessionStore;
import app.util2.DialogHelper;
import app.util2.NetworkMonitor;
import app.util2.ToastFactory;

public class OnboardingFragment extends BaseFragment {

    public static final String TAG = OnboardingFragment.class.getSimpleName();

    SimpleDraweeView backgroundSimpleDraweeView;

    SessionStore navigator;

    ZapiClient apiClient;

    ZapiExceptionMapper zapiService;

    NetworkMonitor sessionManager;

    View signupButton;

    DefaultAppConfig featureFlags;

    DialogHelper authenticator;

    ToastFactory toastHelper;

    LoginFragment.Factory loginFragmentFactory;

    public OnboardingFragment() {

    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.onboarding_fragment;
    }

    public static OnboardingFragment newInstance() {

        return new OnboardingFragment();
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent component) {
        component.inject(this);
    }

    /**
     * Results: a login fragment is already present, so nothing happens; offline, so a dialog is
     * shown; no session, so the fragment is added after a refresh succeeds; a session exists, so
     * it is added at once.
     */
    private void showLoginFragment(String startScreen) {
        final LoginFragment loginFragment = (LoginFragment) getChildFragmentManager().findFragmentByTag(LoginFragment.TAG);
        if (loginFragment != null) {
            //fragment on board already, do nothing
            return;
        }

        if (!sessionManager.isConnected()) {
            // The dialog's button calls this method again with the same start screen, so the check
            // repeats while the device stays offline.
            authenticator.showNetworkRequiredDialog((dialog, which) -> {
                if (!TextUtils.isEmpty(startScreen)) {
                    showLoginFragment(startScreen);
                }
            });
        } else {
            // A missing session is refreshed before LoginFragment is shown.
            if (navigator.getSession() == null) {
                apiClient.refreshSessionWithErrors(
                        response -> {
                            FragmentTransaction lTransaction = getChildFragmentManager().beginTransaction();
                            // The tag LoginFragment.TAG is what the guard above and
                            // OnboardingActivity.onBackPressed look for.
                            lTransaction.replace(R.id.onboarding_framelayout, loginFragmentFactory.newInstance(startScreen), LoginFragment.TAG);
                            lTransaction.commit();
                        },
                        error -> {
                            // Only network failures show a toast; any other refresh error leaves
                            // the screen unchanged with no message.
                            if (error.isNetworkError()) {
                                toastHelper.show(R.string.no_internet_connection, Toast.LENGTH_SHORT);
                            }
                        }
                );
            } else {
                FragmentTransaction lTransaction = getChildFragmentManager().beginTransaction();
                lTransaction.replace(R.id.onboarding_framelayout, loginFragmentFactory.newInstance(startScreen), LoginFragment.TAG);
                lTransaction.commit();
            }
        }
    }

    void onLoginClick() {
        // "start_screen_login" makes LoginFragment open in the LOGIN state.
        showLoginFragment("start_screen_login");
    }

    void onSignupClick() {
        // "start_screen_signup" is the one value LoginFragment maps to the REGISTER state.
        showLoginFragment("start_screen_signup");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (signupButton != null) {
            // The sign-up button is visible only when the trial offer is enabled.
            signupButton.setVisibility(featureFlags.isTrialOffer() ? View.VISIBLE : View.GONE);
        }

        // A res-scheme URI whose path is the drawable's resource id, the form SimpleDraweeView
        // accepts for local resources.
        Uri imageUri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.mobile_splash))
                .build();
        backgroundSimpleDraweeView.setImageURI(imageUri);

        if (!featureFlags.isTrialOffer()) {
            signupButton.setVisibility(View.GONE);
        }
    }

}
