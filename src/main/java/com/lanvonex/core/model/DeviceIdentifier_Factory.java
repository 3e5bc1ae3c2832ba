/*
 * Dagger factory that builds a DeviceIdentifier from injected Resources and DefaultAppConfig
 * providers.
 */
package com.lanvonex.core.model;

import android.content.res.Resources;

import app.base.DefaultAppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceIdentifier_Factory implements Factory<DeviceIdentifier> {
    private final Provider<Resources> resourcesProvider;

    private final Provider<DefaultAppConfig> variantProvider;

    public DeviceIdentifier_Factory(Provider<Resources> resourcesProvider, Provider<DefaultAppConfig> variantProvider) {
        this.resourcesProvider = resourcesProvider;
        this.variantProvider = variantProvider;
    }

    /**
     * Creates a new DeviceIdentifier on each call with fresh values from both providers, so the
     * classification is recomputed every time.
     */
    @Override
    public DeviceIdentifier get() {
        return new DeviceIdentifier(
                resourcesProvider.get(),
                variantProvider.get());
    }

    /**
     * Static entry point that wraps the two providers without calling them yet.
     */
    public static Factory<DeviceIdentifier> create(Provider<Resources> resourcesProvider, Provider<DefaultAppConfig> variantProvider) {
        return new DeviceIdentifier_Factory(resourcesProvider, variantProvider);
    }
}
