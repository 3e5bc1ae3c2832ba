/*
 * Dagger factory for ProgramTimeFormatter. It keeps providers for a Context, a StringResolver and
 * a DateFormatter, and on every get() it reads all three and builds a new formatter from them.
 */
package com.lanvonex.core.util;

import android.content.Context;

import app.util2.DateFormatter;
import app.util2.StringResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramTimeFormatterFactory implements Factory<ProgramTimeFormatter> {
	private final Provider<Context> contextProvider;
	/**
	 * The name says resources helper, but the type injected is StringResolver.
	 */
	private final Provider<StringResolver> resourcesHelperProvider;
	/**
	 * The name says settings, but the type injected is DateFormatter; go by the type when wiring.
	 */
	private final Provider<DateFormatter> settingsProvider;

	public ProgramTimeFormatterFactory(Provider<Context> contextProvider, Provider<StringResolver> resourcesHelperProvider, Provider<DateFormatter> settingsProvider) {
		this.contextProvider = contextProvider;
		this.resourcesHelperProvider = resourcesHelperProvider;
		this.settingsProvider = settingsProvider;
	}

	/**
	 * Static creation hook; no provider is read until get() is called.
	 */
	public static Factory<ProgramTimeFormatter> create(Provider<Context> contextProvider, Provider<StringResolver> resourcesHelperProvider, Provider<DateFormatter> settingsProvider) {
		return new ProgramTimeFormatterFactory(contextProvider, resourcesHelperProvider, settingsProvider);
	}

	@Override
	public ProgramTimeFormatter get() {
		// The argument order must match ProgramTimeFormatter's constructor: Context,
		// StringResolver, DateFormatter.
		return new ProgramTimeFormatter(this.contextProvider.get(), this.resourcesHelperProvider.get(), this.settingsProvider.get());
	}
}
