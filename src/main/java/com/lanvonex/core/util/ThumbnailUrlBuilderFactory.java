/*
 * Dagger factory for ThumbnailUrlBuilder. On every get() it reads a SessionStore, a NetworkMonitor
 * and Resources from its providers and builds a new builder from them.
 */
package com.lanvonex.core.util;

import android.content.res.Resources;

import app.prefs.SessionStore;
import app.util2.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThumbnailUrlBuilderFactory implements Factory<ThumbnailUrlBuilder> {
	/**
	 * The field names here do not match their types: this one supplies a SessionStore, and the
	 * next one a NetworkMonitor.
	 */
	private final Provider<SessionStore> playerProvider;
	private final Provider<NetworkMonitor> settingsProvider;
	private final Provider<Resources> resourcesProvider;

	public ThumbnailUrlBuilderFactory(Provider<SessionStore> playerProvider, Provider<NetworkMonitor> settingsProvider, Provider<Resources> resourcesProvider) {
		this.playerProvider = playerProvider;
		this.settingsProvider = settingsProvider;
		this.resourcesProvider = resourcesProvider;
	}

	public static Factory<ThumbnailUrlBuilder> create(Provider<SessionStore> playerProvider, Provider<NetworkMonitor> settingsProvider, Provider<Resources> resourcesProvider) {
		return new ThumbnailUrlBuilderFactory(playerProvider, settingsProvider, resourcesProvider);
	}

	@Override
	public ThumbnailUrlBuilder get() {
		// The argument order must match ThumbnailUrlBuilder's constructor: SessionStore,
		// NetworkMonitor, Resources.
		return new ThumbnailUrlBuilder(this.playerProvider.get(), this.settingsProvider.get(), this.resourcesProvider.get());
	}
}
