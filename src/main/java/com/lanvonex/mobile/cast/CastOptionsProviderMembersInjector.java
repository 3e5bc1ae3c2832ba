/*
 * Sets the two package-private injected fields of CastOptionsProvider, variant and stringProvider,
 * from their providers. The static setters write those fields directly, which works only because
 * both classes share a package.
 */
package com.lanvonex.mobile.cast;

import app.base.DefaultAppConfig;
import app.util2.StringResolver;

import dagger.MembersInjector;

public final class CastOptionsProviderMembersInjector implements MembersInjector<CastOptionsProvider> {
    private final javax.inject.Provider<DefaultAppConfig> variantProvider;
    private final javax.inject.Provider<StringResolver> stringProviderProvider;

    public CastOptionsProviderMembersInjector(javax.inject.Provider<DefaultAppConfig> variantProvider, javax.inject.Provider<StringResolver> stringProviderProvider) {
        this.variantProvider = variantProvider;
        this.stringProviderProvider = stringProviderProvider;
    }

    public static dagger.MembersInjector<CastOptionsProvider> create(javax.inject.Provider<DefaultAppConfig> variantProvider, javax.inject.Provider<StringResolver> stringProviderProvider) {
        return new CastOptionsProviderMembersInjector(variantProvider, stringProviderProvider);
    }

    /**
     * Resolves each provider once per call and sets variant before stringProvider. Instances
     * injected at different times may receive different objects if the providers do not return the
     * same one.
     */
    @Override
    public void injectMembers(CastOptionsProvider instance) {
        injectVariant(instance, variantProvider.get());
        injectStringProvider(instance, stringProviderProvider.get());
    }

    /**
     * Static setters let callers assign a single field without building the injector.
     */
    public static void injectVariant(CastOptionsProvider instance, DefaultAppConfig variant) {
        instance.variant = variant;
    }

    public static void injectStringProvider(CastOptionsProvider instance, StringResolver stringProvider) {
        instance.stringProvider = stringProvider;
    }
}
