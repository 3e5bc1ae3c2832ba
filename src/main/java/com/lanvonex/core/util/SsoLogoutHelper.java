/*
 * Signs the user out of single sign-on providers, with one method each for Google, Amazon and
 * Facebook. Each method does nothing unless that provider is listed in the app config's SSO
 * providers. Google clears its token on a new thread and then wipes the stored token. Amazon
 * clears its authorization state with empty callbacks. Facebook logs out only when there is a
 * current access token and a LoginManager.
 */
package com.lanvonex.core.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.base.AppSettings;
import app.base.DefaultAppConfig;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.amazon.identity.auth.device.shared.APIListener;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.GoogleAuthException;
import com.lanvonex.core.model.SsoProvider;

import java.io.IOException;

public class SsoLogoutHelper {

	private static final String TAG = "k0";

	private final Context context;
	private final AppSettings sessionManager;
	private final LoginManager facebookLoginManager;
	private final DefaultAppConfig userSettings;

	SsoLogoutHelper(Context context, AppSettings sessionManager, LoginManager facebookLoginManager, DefaultAppConfig userSettings) {
		this.context = context;
		this.sessionManager = sessionManager;
		this.facebookLoginManager = facebookLoginManager;
		this.userSettings = userSettings;
	}

	public void logoutGoogle() {
		if (!userSettings.getSsoProviders().contains(SsoProvider.GOOGLE)) {
			return;
		}

		final String token = sessionManager.getGoogleTk();
		// With no stored token there is nothing to clear, so no thread is started.
		if (TextUtils.isEmpty(token)) {
			return;
		}

		// clearToken does blocking network work, so it runs on its own thread; this method returns
		// before clearing finishes.
		new Thread() {
			@Override
			public void run() {
				try {
					com.google.android.gms.auth.GoogleAuthUtil.clearToken(context, token);
				} catch (GoogleAuthException | IOException e) {
					Logger.debug(TAG, e.getMessage());
				} finally {
					// Placed in finally so the stored token is dropped even when clearing throws.
					sessionManager.setGoogleTk(null);
				}
			}
		}.start();
	}

	public void logoutAmazon() {
		if (!userSettings.getSsoProviders().contains(SsoProvider.AMAZON)) {
			return;
		}

		try {
			// Bundle.EMPTY passes no options. An IllegalArgumentException thrown here is logged at
			// debug level and swallowed.
			AmazonAuthorizationManager authManager = new AmazonAuthorizationManager(context, Bundle.EMPTY);
			// Both callbacks are empty, so the outcome of clearing is never observed.
			authManager.clearAuthorizationState(new APIListener() {
				@Override
				public void onSuccess(Bundle bundle) {
				}

				@Override
				public void onError(AuthError authError) {
				}
			});
		} catch (IllegalArgumentException exception) {
			Logger.debug(TAG, "Amazon SSO: invalid api key");
		}
	}

	public void logoutFacebook() {
		if (!userSettings.getSsoProviders().contains(SsoProvider.FACEBOOK)) {
			return;
		}

		if (AccessToken.getCurrentAccessToken() == null) {
			return;
		}

		// The injected LoginManager may be null; then nothing happens even with a live token.
		if (facebookLoginManager != null) {
			facebookLoginManager.logOut();
		}
	}
}
