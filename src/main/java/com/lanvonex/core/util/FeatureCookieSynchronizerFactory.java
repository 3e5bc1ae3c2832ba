/*
 * Dagger factory for FeatureCookieSynchronizer. create() and the constructor only store the two
 * providers, and no jar or URL provider is obtained until get() runs. Whether repeated get() calls
 * share one cookie jar therefore depends on how the jar provider is scoped, not on this class.
 */
package com.lanvonex.core.util;

import app.util2.ZapiUrlProvider;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new FeatureCookieSynchronizer per get() from the cookie jar and ZapiUrlProvider providers,
 * each queried once per call.
 */
public final class FeatureCookieSynchronizerFactory implements Factory<FeatureCookieSynchronizer> {
	private final Provider<PersistentCookieJar> cookieJarProvider;
	private final Provider<ZapiUrlProvider> preferencesProvider;

	public FeatureCookieSynchronizerFactory(Provider<PersistentCookieJar> cookieJarProvider, Provider<ZapiUrlProvider> preferencesProvider) {
		this.cookieJarProvider = cookieJarProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static Factory<FeatureCookieSynchronizer> create(Provider<PersistentCookieJar> cookieJarProvider, Provider<ZapiUrlProvider> preferencesProvider) {
		return new FeatureCookieSynchronizerFactory(cookieJarProvider, preferencesProvider);
	}

	@Override
	public FeatureCookieSynchronizer get() {
		// The jar is taken before the URL provider, and both are requested again on every call.
		return new FeatureCookieSynchronizer(this.cookieJarProvider.get(), this.preferencesProvider.get());
	}
}
