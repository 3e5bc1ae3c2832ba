/*
 * Builds CastPresenter instances for the dependency graph. It keeps one provider per constructor
 * argument and, on each request, pulls a value from every provider and passes them to the
 * presenter constructor. Nothing is cached, so each get() call yields a new presenter.
 */
package com.lanvonex.mobile.cast.factory;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.content.res.Resources;

import app.base.DefaultAppConfig;
import app.util2.PlayServicesChecker;

import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;

/**
 * Holds only providers, never resolved values, so a provider is asked for its value only when a
 * presenter is built.
 */
public final class CastPresenterFactory implements Factory<CastPresenter> {
    private final Provider<DefaultAppConfig> appConfigProvider;
    private final Provider<CastStateManager> castStateManagerProvider;
    private final Provider<EasyCastManager> easyCastManagerProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<PlayServicesChecker> playServicesCheckerProvider;

    public CastPresenterFactory(Provider<DefaultAppConfig> appConfigProvider, Provider<CastStateManager> castStateManagerProvider, Provider<EasyCastManager> easyCastManagerProvider, Provider<Resources> resourcesProvider, Provider<PlayServicesChecker> playServicesCheckerProvider) {
        this.appConfigProvider = appConfigProvider;
        this.castStateManagerProvider = castStateManagerProvider;
        this.easyCastManagerProvider = easyCastManagerProvider;
        this.resourcesProvider = resourcesProvider;
        this.playServicesCheckerProvider = playServicesCheckerProvider;
    }

    /**
     * Static entry point equal to calling the constructor; the providers must be given in the same
     * order as the fields.
     */
    public static Factory<CastPresenter> create(Provider<DefaultAppConfig> appConfigProvider, Provider<CastStateManager> castStateManagerProvider, Provider<EasyCastManager> easyCastManagerProvider, Provider<Resources> resourcesProvider, Provider<PlayServicesChecker> playServicesCheckerProvider) {
        return new com.lanvonex.mobile.cast.factory.CastPresenterFactory(appConfigProvider, castStateManagerProvider, easyCastManagerProvider, resourcesProvider, playServicesCheckerProvider);
    }

    @Override
    public CastPresenter get() {
        // Argument order must match the CastPresenter constructor: app config, cast state manager,
        // cast manager, resources, then the Play services checker.
        return new CastPresenter(this.appConfigProvider.get(), this.castStateManagerProvider.get(), this.easyCastManagerProvider.get(), this.resourcesProvider.get(), this.playServicesCheckerProvider.get());
    }
}
