/*
 * Decides which onboarding screen an activity shows when it is created, and passes navigation
 * requests on to its view. onCreate first checks connectivity, then uses a stored session or
 * fetches one. routeSession picks the webview onboarding only when a feature switch, a shop URL,
 * connectivity and the SDK level all allow it, and shows the classic onboarding otherwise. Every
 * view call is skipped when no view is attached, so callbacks that arrive after detachment do
 * nothing. The fragment-manager methods act on the manager passed in rather than on the view.
 */
package com.lanvonex.mobile.components.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mnet.player.R;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiException;

import app.prefs.SessionStore;
import app.util2.NetworkMonitor;
import app.util2.VersionChecker;
import app.base.DefaultAppConfig;
import app.fragment.BaseFragment;
import app.mvp.BaseScreen;

public class OnboardingPresenter extends BaseScreen<OnboardingPresenter.OnboardingView> {

	private final VersionChecker deviceCapabilities;
	private final DefaultAppConfig featureSwitch;
	private final NetworkMonitor settings;
	private final SessionStore sessionManager;
	private final ZapiClient zapiService;
	private final LoginFragment.Factory loginCallbacks;

	OnboardingPresenter(NetworkMonitor settings, SessionStore sessionManager, ZapiClient zapiService,
			DefaultAppConfig featureSwitch, LoginFragment.Factory loginCallbacks, VersionChecker deviceCapabilities) {
		super();

		this.settings = settings;
		this.sessionManager = sessionManager;
		this.zapiService = zapiService;
		this.featureSwitch = featureSwitch;
		this.loginCallbacks = loginCallbacks;
		this.deviceCapabilities = deviceCapabilities;
	}

	private void showOnboarding() {
		OnboardingView view = getView();
		if (view != null) {
			view.attachFragment(OnboardingFragment.TAG, OnboardingFragment.newInstance());
		}
	}

	private void showWebviewOnboarding() {
		OnboardingView view = getView();
		if (view != null) {
			view.attachFragment(OnboardingWebviewFragment.TAG, OnboardingWebviewFragment.newInstance());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Offline, no session can be fetched, so the classic onboarding is shown at once.
		if (!settings.isConnected()) {
			showOnboarding();
			return;
		}

		SessionInfo session = sessionManager.getSession();
		if (session != null) {
			routeSession(session);
		} else {
			// With no stored session, the result arrives asynchronously, and any error falls back
			// to the classic onboarding.
			zapiService.fetchSession(new ZapiCallback<SessionResponse>() {
				@Override
				public void onSuccess(SessionResponse sessionResponse) {
					routeSession(sessionResponse.getSessionInfo());
				}

				@Override
				public void onError(ZapiException zapiException) {
					showOnboarding();
				}
			});
		}
	}

	/**
	 * Adds a login fragment from the factory over the onboarding container without replacing what
	 * is there. It runs even when no view is attached.
	 */
	void showLoginFragment(FragmentManager fragmentManager, String source) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Fragment loginFragment = loginCallbacks.newInstance("start_screen_login", source);
		fragmentTransaction.add(R.id.onboarding_framelayout, loginFragment, LoginFragment.TAG);
		fragmentTransaction.commit();
	}

	void goBack() {
		OnboardingView view = getView();
		if (view != null) {
			view.onBackPressed();
		}
	}

	void closeOnboarding() {
		OnboardingView view = getView();
		if (view != null) {
			view.finish();
		}
	}

	/**
	 * Only the webview onboarding fragment receives activity results; when it is not found, the
	 * result is dropped.
	 */
	void forwardActivityResult(int requestCode, int resultCode, Intent data, FragmentManager fragmentManager) {
		Fragment fragment = fragmentManager.findFragmentByTag(OnboardingWebviewFragment.TAG);
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	void attachWebviewFragment(FragmentManager fragmentManager, String url) {
		OnboardingView view = getView();
		if (view == null) {
			// view not available nothing to do here
			return;
		}

		// Reuses the fragment already registered under the webview tag, loading the URL into it
		// before reattaching it.
		OnboardingWebviewFragment fragment = (OnboardingWebviewFragment) fragmentManager.findFragmentByTag(OnboardingWebviewFragment.TAG);
		fragment.handleUrl(url);
		view.attachFragment(OnboardingWebviewFragment.TAG, fragment);
	}

	private void routeSession(SessionInfo session) {
		// A null session, such as from a fetch response without session info, leads to the classic
		// onboarding.
		if (session == null) {
			showOnboarding();
			return;
		}

		// Connectivity is checked again because time may pass during the asynchronous fetch.
		// Example: switch on, shop URL present and online, but SDK below Lollipop gives the
		// classic onboarding.
		if (featureSwitch.isWebviewOnboardingEnabled() && session.hasShopUrl() && settings.isConnected() && deviceCapabilities.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
			showWebviewOnboarding();
		} else {
			showOnboarding();
		}
	}

	interface OnboardingView {

		void onBackPressed();

		void finish();

		void attachFragment(String tag, BaseFragment fragment);
	}
}
