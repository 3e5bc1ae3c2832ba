package com.lanvonex.core.util;

import app.util2.ZapiUrlProvider;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CookieSynchronizer2 per get() from the cookie jar and ZapiUrlProvider providers,
 * each queried once per call.
 */
public final class CookieSynchronizer2Factory implements Factory<CookieSynchronizer2> {
	private final Provider<PersistentCookieJar> cookieJarProvider;
	private final Provider<ZapiUrlProvider> preferencesProvider;

	public CookieSynchronizer2Factory(Provider<PersistentCookieJar> cookieJarProvider, Provider<ZapiUrlProvider> preferencesProvider) {
		this.cookieJarProvider = cookieJarProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static Factory<CookieSynchronizer2> create(Provider<PersistentCookieJar> cookieJarProvider, Provider<ZapiUrlProvider> preferencesProvider) {
		return new CookieSynchronizer2Factory(cookieJarProvider, preferencesProvider);
	}

	@Override
	public CookieSynchronizer2 get() {
		return new CookieSynchronizer2(this.cookieJarProvider.get(), this.preferencesProvider.get());
	}
}
