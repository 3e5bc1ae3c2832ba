/*
 * Dagger factory for CookieSynchronizer. It holds four providers and, on every get(), reads each
 * one and passes the values to a new CookieSynchronizer in a fixed order.
 */
package com.lanvonex.core.util;

import app.base.AppSettings;
import app.util2.ZapiUrlProvider;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CookieSynchronizerFactory implements Factory<CookieSynchronizer> {
	private final Provider<PersistentCookieJar> cookieJarProvider;
	/**
	 * The field names do not match their Provider types; the generic types decide what is
	 * injected, so go by those when wiring or renaming.
	 */
	private final Provider<okhttp3.JavaNetCookieJar> httpClientProvider;
	private final Provider<ZapiUrlProvider> sessionStoreProvider;
	private final Provider<AppSettings> accountManagerProvider;

	public CookieSynchronizerFactory(Provider<PersistentCookieJar> cookieJarProvider, Provider<okhttp3.JavaNetCookieJar> httpClientProvider, Provider<ZapiUrlProvider> sessionStoreProvider, Provider<AppSettings> accountManagerProvider) {
		this.cookieJarProvider = cookieJarProvider;
		this.httpClientProvider = httpClientProvider;
		this.sessionStoreProvider = sessionStoreProvider;
		this.accountManagerProvider = accountManagerProvider;
	}

	/**
	 * Static entry point that only wraps the four providers; no value is read from them until
	 * get() runs.
	 */
	public static Factory<CookieSynchronizer> create(Provider<PersistentCookieJar> cookieJarProvider, Provider<okhttp3.JavaNetCookieJar> httpClientProvider, Provider<ZapiUrlProvider> sessionStoreProvider, Provider<AppSettings> accountManagerProvider) {
		return new CookieSynchronizerFactory(cookieJarProvider, httpClientProvider, sessionStoreProvider, accountManagerProvider);
	}

	@Override
	public CookieSynchronizer get() {
		// The argument order must match CookieSynchronizer's constructor: persistent cookie jar,
		// JavaNetCookieJar, ZapiUrlProvider, then AppSettings. The providers are read on each
		// call, so every synchronizer gets whatever they return at that time.
		return new CookieSynchronizer(this.cookieJarProvider.get(), this.httpClientProvider.get(), this.sessionStoreProvider.get(), this.accountManagerProvider.get());
	}
}
