/*
 * Dagger factory that builds a new AnalyticsHelper on every get(), reading the Context from its
 * provider at that moment rather than at construction.
 */
package com.lanvonex.core.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsHelperFactory implements Factory<AnalyticsHelper> {
	private final Provider<Context> contextProvider;

	public AnalyticsHelperFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	public static Factory<AnalyticsHelper> create(Provider<Context> contextProvider) {
		return new AnalyticsHelperFactory(contextProvider);
	}

	@Override
	public AnalyticsHelper get() {
		// Nothing is cached here, so each call yields a separate helper with its own tracker
		// field.
		return new AnalyticsHelper(this.contextProvider.get());
	}
}
