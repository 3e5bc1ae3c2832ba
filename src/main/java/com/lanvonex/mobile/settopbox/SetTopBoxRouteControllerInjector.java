/*
 * Dagger members-injector that fills SetTopBoxRouteController's five package-visible dependency
 * fields from providers. injectMembers asks each provider once per instance and hands the value to
 * a static setter. Plain field assignment makes the setters independent of call order, and each
 * can also be called alone to set a single field.
 */
package com.lanvonex.mobile.settopbox;

import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;

import app.util2.StringResolver;

import dagger.MembersInjector;

public final class SetTopBoxRouteControllerInjector implements MembersInjector<SetTopBoxRouteController> {
    private final javax.inject.Provider<SetTopBoxClient> apiRouteProvider;
    /**
     * Supplies the DelayedRunner stored in the controller's scheduler field, which runs its status
     * polling.
     */
    private final javax.inject.Provider<DelayedRunner> volumeSchedulerProvider;
    private final javax.inject.Provider<CastStateManager> castControllerProvider;
    private final javax.inject.Provider<StringResolver> stringResolverProvider;
    private final javax.inject.Provider<EasyCastManager> volumeControllerProvider;

    public SetTopBoxRouteControllerInjector(javax.inject.Provider<SetTopBoxClient> apiRouteProvider, javax.inject.Provider<DelayedRunner> volumeSchedulerProvider, javax.inject.Provider<CastStateManager> castControllerProvider, javax.inject.Provider<StringResolver> stringResolverProvider, javax.inject.Provider<EasyCastManager> volumeControllerProvider) {
        this.apiRouteProvider = apiRouteProvider;
        this.volumeSchedulerProvider = volumeSchedulerProvider;
        this.castControllerProvider = castControllerProvider;
        this.stringResolverProvider = stringResolverProvider;
        this.volumeControllerProvider = volumeControllerProvider;
    }

    /**
     * Static counterpart to the constructor; no provider is called until injectMembers.
     */
    public static dagger.MembersInjector<SetTopBoxRouteController> create(javax.inject.Provider<SetTopBoxClient> apiRouteProvider, javax.inject.Provider<DelayedRunner> volumeSchedulerProvider, javax.inject.Provider<CastStateManager> castControllerProvider, javax.inject.Provider<StringResolver> stringResolverProvider, javax.inject.Provider<EasyCastManager> volumeControllerProvider) {
        return new SetTopBoxRouteControllerInjector(apiRouteProvider, volumeSchedulerProvider, castControllerProvider, stringResolverProvider, volumeControllerProvider);
    }

    @Override
    public void injectMembers(SetTopBoxRouteController instance) {
        injectApiRoute(instance, apiRouteProvider.get());
        injectVolumeScheduler(instance, volumeSchedulerProvider.get());
        injectCastController(instance, castControllerProvider.get());
        injectStringResolver(instance, stringResolverProvider.get());
        injectVolumeController(instance, volumeControllerProvider.get());
    }

    /**
     * registerRoute calls connect on this field straight after the application component's inject.
     */
    public static void injectApiRoute(SetTopBoxRouteController routeController, SetTopBoxClient apiRoute) {
        routeController.apiRoute = apiRoute;
    }

    /**
     * Stored in the field named scheduler, which posts and cancels the repeating refresh task.
     */
    public static void injectVolumeScheduler(SetTopBoxRouteController routeController, DelayedRunner scheduler) {
        routeController.scheduler = scheduler;
    }

    public static void injectCastController(SetTopBoxRouteController routeController, CastStateManager castController) {
        routeController.castController = castController;
    }

    public static void injectStringResolver(SetTopBoxRouteController routeController, StringResolver stringResolver) {
        routeController.stringResolver = stringResolver;
    }

    public static void injectVolumeController(SetTopBoxRouteController routeController, EasyCastManager volumeController) {
        routeController.volumeController = volumeController;
    }
}
