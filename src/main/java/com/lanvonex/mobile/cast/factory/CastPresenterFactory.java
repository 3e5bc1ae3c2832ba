package com.lanvonex.mobile.cast.factory;

import android.content.res.Resources;

import app.base.DefaultAppConfig;
import app.util2.PlayServicesChecker;

import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;

/**
 * Builds a CastPresenter from five held dependencies. Every get() creates a new presenter and
 * nothing is cached.
 */
public final class CastPresenterFactory implements h.c.b<CastPresenter> {
    private final j.a.a<DefaultAppConfig> appConfigProvider;
    private final j.a.a<CastStateManager> castStateManagerProvider;
    private final j.a.a<EasyCastManager> easyCastManagerProvider;
    private final j.a.a<Resources> resourcesProvider;
    private final j.a.a<PlayServicesChecker> playServicesCheckerProvider;

    /**
     * The five arguments are stored as given, with no null checks. None of them is read until
     * get() runs.
     */
    public CastPresenterFactory(j.a.a<DefaultAppConfig> appConfigProvider, j.a.a<CastStateManager> castStateManagerProvider, j.a.a<EasyCastManager> easyCastManagerProvider, j.a.a<Resources> resourcesProvider, j.a.a<PlayServicesChecker> playServicesCheckerProvider) {
        this.appConfigProvider = appConfigProvider;
        this.castStateManagerProvider = castStateManagerProvider;
        this.easyCastManagerProvider = easyCastManagerProvider;
        this.resourcesProvider = resourcesProvider;
        this.playServicesCheckerProvider = playServicesCheckerProvider;
    }

    public static h.c.b<CastPresenter> create(j.a.a<DefaultAppConfig> appConfigProvider, j.a.a<CastStateManager> castStateManagerProvider, j.a.a<EasyCastManager> easyCastManagerProvider, j.a.a<Resources> resourcesProvider, j.a.a<PlayServicesChecker> playServicesCheckerProvider) {
        return new com.lanvonex.mobile.cast.factory.CastPresenterFactory(appConfigProvider, castStateManagerProvider, easyCastManagerProvider, resourcesProvider, playServicesCheckerProvider);
    }

    @Override
    public CastPresenter get() {
        // Argument order must match the CastPresenter constructor. get() is called on each held
        // object on every call, in this order.
        return new CastPresenter(this.appConfigProvider.get(), this.castStateManagerProvider.get(), this.easyCastManagerProvider.get(), this.resourcesProvider.get(), this.playServicesCheckerProvider.get());
    }
}
