/*
 * Dagger factory that assembles SsoLogoutHelper from four providers. Being in the same package
 * lets it call the helper's package-private constructor, which code in other packages cannot
 * reach.
 */
package com.lanvonex.core.util;

import android.content.Context;

import app.base.AppSettings;
import app.base.DefaultAppConfig;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SsoLogoutHelperFactory implements Factory<SsoLogoutHelper> {
	private final Provider<Context> contextProvider;
	/**
	 * The name says session manager, but the type injected is AppSettings, which the helper uses
	 * for the stored Google token.
	 */
	private final Provider<AppSettings> sessionManagerProvider;
	private final Provider<LoginManager> facebookLoginManagerProvider;
	/**
	 * The name says user settings, but the type is DefaultAppConfig; the helper reads its SSO
	 * provider list to decide which logouts run.
	 */
	private final Provider<DefaultAppConfig> userSettingsProvider;

	public SsoLogoutHelperFactory(Provider<Context> contextProvider, Provider<AppSettings> sessionManagerProvider, Provider<LoginManager> facebookLoginManagerProvider, Provider<DefaultAppConfig> userSettingsProvider) {
		this.contextProvider = contextProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.facebookLoginManagerProvider = facebookLoginManagerProvider;
		this.userSettingsProvider = userSettingsProvider;
	}

	/**
	 * Static creation hook that wraps the providers. None of them is read until get() runs, so
	 * each helper gets the values current at that time.
	 */
	public static Factory<SsoLogoutHelper> create(Provider<Context> contextProvider, Provider<AppSettings> sessionManagerProvider, Provider<LoginManager> facebookLoginManagerProvider, Provider<DefaultAppConfig> userSettingsProvider) {
		return new SsoLogoutHelperFactory(contextProvider, sessionManagerProvider, facebookLoginManagerProvider, userSettingsProvider);
	}

	@Override
	public SsoLogoutHelper get() {
		// Arguments follow the package-private constructor's order. SsoLogoutHelper tolerates a
		// null LoginManager, so that provider may yield null.
		return new SsoLogoutHelper(this.contextProvider.get(), this.sessionManagerProvider.get(), this.facebookLoginManagerProvider.get(), this.userSettingsProvider.get());
	}
}
