/*
 * Runs onboarding: a screen switching among the onboarding start fragment, the login fragment and
 * a sign-up web view in one container. OnboardingPresenter drives the navigation; this activity
 * implements the presenter's view and LoginFragment.Host, and forwards their callbacks to it. The
 * presenter is injected in injectComponent and only then gets this activity as its view. Phones
 * are locked to portrait, and back-press handling depends on which fragments are present.
 */
package com.lanvonex.mobile.components.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mnet.player.R;

import app.base.BaseActivity;
import app.base.PlaybackLifecycle;
import app.di.main.MainComponent;
import app.fragment.BaseFragment;

public class OnboardingActivity extends BaseActivity implements OnboardingPresenter.OnboardingView, LoginFragment.Host {

    OnboardingPresenter presenter;

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is brought forward and the
     * activities above it are closed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected PlaybackLifecycle getLifecycleDelegate() {
        // The presenter is the lifecycle delegate, so it receives this activity's lifecycle
        // callbacks through BaseActivity.
        return presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.onboarding_activity;
    }

    @Override
    public void showStartScreen() {
        // Called from LoginFragment when a dismissible state is tapped away on tablets.
        presenter.goBack();
    }

    @Override
    public void loadUrl(String url) {
        presenter.attachWebviewFragment(getSupportFragmentManager(), url);
    }

    @Override
    public void onWebviewError(String signupUrl) {
        // When the sign-up page fails, the presenter falls back to the login fragment and keeps
        // the URL.
        presenter.showLoginFragment(getSupportFragmentManager(), signupUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support FragmentManager is passed along so the presenter can route the result to the
        // right fragment.
        presenter.forwardActivityResult(requestCode, resultCode, data, getSupportFragmentManager());
    }

    /**
     * Precedence: a login fragment inside the onboarding fragment is handled by a transaction;
     * with none there, finishAffinity() ends this activity and the ones below it in the task.
     * Without the onboarding fragment, a top-level login fragment is handled the same way, else
     * the web view fragment's onBackPressed() runs (page back, else finish). If neither exists, back does nothing.
     */
    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        OnboardingFragment onboardingFragment = (OnboardingFragment) supportFragmentManager.findFragmentByTag(OnboardingFragment.TAG);
        if (onboardingFragment != null) {
            FragmentManager childFragmentManager = onboardingFragment.getChildFragmentManager();
            LoginFragment loginFragment = (LoginFragment) childFragmentManager.findFragmentByTag(LoginFragment.TAG);
            if (loginFragment != null) {
                // The removal is not added to a back stack, so a later back press cannot bring the
                // login fragment back.
                FragmentTransaction lTransaction = childFragmentManager.beginTransaction();
                lTransaction.remove(loginFragment);
                lTransaction.commit();
            } else {
                finishAffinity();
            }

        } else {
            LoginFragment loginFragment = (LoginFragment) supportFragmentManager.findFragmentByTag(LoginFragment.TAG);
            if (loginFragment != null) {
                FragmentTransaction lTransaction = supportFragmentManager.beginTransaction();
                lTransaction.remove(loginFragment);
                lTransaction.commit();
            } else {
                OnboardingWebviewFragment webviewFragment = (OnboardingWebviewFragment) supportFragmentManager.findFragmentByTag(OnboardingWebviewFragment.TAG);
                if (webviewFragment != null) {
                    webviewFragment.onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tablets follow the sensor and phones stay in portrait. The orientation is requested
        // before super.onCreate runs.
        final boolean isTablet = getResources().getBoolean(R.bool.tablet_ui);

        int orientation = isTablet ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        setRequestedOrientation(orientation);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDone() {
        // Reached through LoginFragment.navigateToMain once login succeeds.
        presenter.closeOnboarding();
    }

    @Override
    protected void injectComponent(MainComponent component) {
        // Injection must come first, since presenter is null until component.inject has filled it.
        component.inject(this);
        presenter.setView(this);
    }

    @Override
    public void attachFragment(String tag, BaseFragment placeholderFragment) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // reuse the fragment already added under this tag, else show the given one
        BaseFragment targetFragment = fragment != null ? (BaseFragment) fragment : placeholderFragment;
        FragmentTransaction lTransaction = getSupportFragmentManager().beginTransaction();
        // Replacing under the tag lets later findFragmentByTag calls, including the one above,
        // find this fragment. The transaction goes to the inherited tryPopFragment instead of
        // being committed here.
        lTransaction.replace(R.id.onboarding_framelayout, targetFragment, tag);
        tryPopFragment(lTransaction);
    }

}
