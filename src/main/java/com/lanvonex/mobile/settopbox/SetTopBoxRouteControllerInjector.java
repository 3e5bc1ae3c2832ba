package com.lanvonex.mobile.settopbox;

import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;

import app.util2.StringResolver;

import h.b;

/**
 * Static setters for the controller's package-visible injected fields. registerRoute uses apiRoute
 * right after injection, so it must be assigned by then.
 */
public final class SetTopBoxRouteControllerInjector implements b<SetTopBoxRouteController> {
    public static void injectApiRoute(SetTopBoxRouteController routeController, SetTopBoxClient apiRoute) {
        routeController.apiRoute = apiRoute;
    }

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
