package com.lanvonex.mobile.cast;

import app.base.DefaultAppConfig;
import app.util2.StringResolver;

import dagger.MembersInjector;

/**
 * The fields are assigned directly. They must be set before getCastOptions reads them.
 */
public final class CastOptionsProviderMembersInjector implements MembersInjector<CastOptionsProvider> {
    public static void injectVariant(CastOptionsProvider instance, DefaultAppConfig variant) {
        instance.variant = variant;
    }

    public static void injectStringProvider(CastOptionsProvider instance, StringResolver stringProvider) {
        instance.stringProvider = stringProvider;
    }
}
