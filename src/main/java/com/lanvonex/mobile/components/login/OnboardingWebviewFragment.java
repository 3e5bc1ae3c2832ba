/*
 * Hosts a WebView for onboarding and hands its navigation, back presses and activity results to an
 * OnboardingWebviewPresenter, while an SsoLoginPresenter handles single sign-on through the same
 * fragment. Both presenters receive this fragment as their view in onViewCreated and are detached
 * in onDestroyView, so the view is wired to them only between those two points. URL loads started
 * by the page go to the presenter's shouldOverrideUrl, and the presenter drives the page back
 * through loadUrl, canGoBack and goBack. Completion and signup-URL events leave the fragment
 * through the OnboardingWebviewListener taken from the host context in onAttach.
 */
package com.lanvonex.mobile.components.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base.PlaybackLifecycle;
import app.di.component.MainComponent;
import app.fragment.BaseFragment;
import app.util2.ColorFormatter;
import app.util2.DialogHelper;
import app.util2.ToastFactory;

import com.mnet.player.R;
import com.lanvonex.core.component.login.SsoLoginPresenter;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.injection.OnboardingWebviewPresenter;
import com.lanvonex.mobile.injection.ShopContract;

import java.util.Objects;

public class OnboardingWebviewFragment extends BaseFragment implements ShopContract, SsoLoginPresenter.SsoLoginView {

    public static final String TAG = OnboardingWebviewFragment.class.getSimpleName();

    DialogHelper ssoHelper;

    OnboardingWebviewPresenter presenter;

    WebView webView;

    ColorFormatter colorResolver;

    SsoLoginPresenter loginPresenter;

    ToastFactory toaster;

    /**
     * Set in onAttach only when the host context implements OnboardingWebviewListener and cleared
     * in onDetach; it is null otherwise.
     */
    private OnboardingWebviewListener listener;

    public static OnboardingWebviewFragment newInstance() {
        return new OnboardingWebviewFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_webview_fragment;
    }

    /**
     * Passes this fragment to the injection component's inject method; the presenter, helper and
     * toaster fields are not assigned anywhere else in this class.
     */
    @Override
    protected void onHubContentTypeSelected(MainComponent component) {
        component.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnboardingWebviewListener) {
            listener = (OnboardingWebviewListener) context;
        }
    }

    /**
     * Detaching both presenters here pairs with the setView calls in onViewCreated, so neither
     * keeps calling into a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        loginPresenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Configures the web view first and attaches both presenters last, so any call a presenter
     * makes from setView finds a configured web view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.setBackgroundColor(colorResolver.getColor(R.color.s100));
        // Each navigation the page starts is offered to the presenter; returning true stops the
        // WebView from loading that URL itself, and false lets it load as usual.
        webView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return presenter.shouldOverrideUrl(url);
            }
        });
        // Minimum font sizes of 1 let the page's own small font sizes apply instead of being
        // raised to the WebView's default minimum.
        webView.getSettings().setMinimumFontSize(1);
        webView.getSettings().setMinimumLogicalFontSize(1);
        webView.getSettings().setJavaScriptEnabled(true);
        presenter.setView(this);
        loginPresenter.setView(this);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    protected PlaybackLifecycle getPresenter() {
        return presenter;
    }

    /**
     * This callback and the following SsoLoginView callbacks up to showProgress have empty bodies,
     * so the login presenter's visibility, hint and progress updates change nothing on this
     * screen.
     */
    @Override
    public void setSsoLoginVisibility(int visibility) {}

    @Override
    public void setRegisterVisibility(int visibility) {}

    @Override
    public void setSsoProviderEnabled(SsoProvider ssoProvider, boolean enabled) {}

    @Override
    public void setPasswordLoginVisibility(int visibility) {}

    @Override
    public void setEmailHint(Spanned email) {}

    @Override
    public void setSsoVisibility(int visibility) {}

    @Override
    public void setEmailHintVisibility(int visibility) {}

    @Override
    public void showProgress() {}

    /**
     * Hiding progress makes the web presenter clear its pending SSO success URL.
     */
    @Override
    public void hideProgress() {
        presenter.clearPendingSsoSuccessUrl();
    }

    @Override
    public void showError(CharSequence errorMessage) {
        presenter.showError(errorMessage);
    }

    @Override
    public void showMessage(CharSequence message) {
        toaster.makeToastFromText(message, Toast.LENGTH_LONG);
    }

    /**
     * Throws NullPointerException instead of returning null when the fragment is not attached to
     * an activity.
     */
    @Override
    public Activity getHostActivity() {
        return Objects.requireNonNull(getActivity());
    }

    @Override
    public void handleSsoProvider(SsoProvider ssoProvider) {
        loginPresenter.loginWith(ssoProvider);
    }

    /**
     * closeShop also ends here, so both paths report completion through the listener's onDone.
     */
    @Override
    public void navigateToMain() {
        listener.onDone();
    }

    /**
     * A new SSO account is passed to the web presenter, not to a native signup form.
     */
    @Override
    public void navigateToSsoSignup(SsoProvider ssoProvider, AccountInfo accountInfo) {
        presenter.onSsoLoginSuccess(ssoProvider, accountInfo);
    }

    void handleUrl(String url) {
        presenter.openUrl(url);
    }

    @Override
    public void showSystemError() {
        toaster.show(R.string.login_activity_system_error, Toast.LENGTH_LONG);
    }

    /**
     * The URL is written to the debug log before it loads.
     */
    @Override
    public void loadUrl(String url) {
        Logger.debug(TAG, "load url: " + url);
        webView.loadUrl(url);
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    // Back presses reach the web view through the host activity; true when handled here.
    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return null;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void closeShop() {
        navigateToMain();
    }

    @Override
    public String getCookies() {
        return null;
    }

    /**
     * Builds an intent from the action and the parsed data URI and starts it; startActivity throws
     * ActivityNotFoundException when no activity handles it.
     */
    @Override
    public void openIntent(String action, String data) {
        startActivity(new Intent(action, Uri.parse(data)));
    }

    /**
     * finishAffinity closes this activity and the activities below it in the task that share its
     * affinity.
     */
    @Override
    public void finish() {
        getActivity().finishAffinity();
    }

    /**
     * The signup URL is handed to the host through onWebviewError.
     */
    @Override
    public void openSignupUrl(String url) {
        listener.onWebviewError(url);
    }

    /**
     * Every activity result goes first to the web presenter's purchase handling and then to the
     * SSO login presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handlePurchaseResult(requestCode, resultCode, data);
        loginPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
