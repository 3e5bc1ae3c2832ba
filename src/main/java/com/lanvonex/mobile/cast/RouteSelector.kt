package com.lanvonex.mobile.cast

import androidx.mediarouter.media.MediaRouter
import app.base.AppSettings
import app.util2.StringResolver

/**
 * Handles route selection logic for EasyCast.
 */
internal class RouteSelector(
    private val appPrefs: AppSettings,
    private val stringProvider: StringResolver
) {
    /**
     * Returns true if the route id does not contain [EasycastManager.SET_TOP_BOX_ROUTE_ID_PREFIX] and d() is 0.
     */
    fun isEligibleRoute(route: MediaRouter.RouteInfo?): Boolean =
        route != null && !route.id.contains(EasycastManager.SET_TOP_BOX_ROUTE_ID_PREFIX) && route.d() == 0


    // Castable routes that are neither r(), v() nor q() and are not the saved device.
    fun getOtherRoutes(allRoutes: List<MediaRouter.RouteInfo>): List<MediaRouter.RouteInfo> {
        // Castable means isEligibleRoute is false (set-top-box prefix or d() not 0), the route is
        // not p(), and it is t().
        val selectedRouteId = appPrefs.getEasycastDeviceId()
        return allRoutes
            .filter {
                isCastable(it) &&
                        !it.r() &&
                        !it.v() &&
                        !it.q() &&
                        it.id != selectedRouteId
            }
    }

    /**
     * Finds default route from the route list.
     *
     * Returns the first route that is not p() and is v() or q(), otherwise the last route that is r().
     */
    fun findDefaultRoute(list: List<MediaRouter.RouteInfo>?): MediaRouter.RouteInfo? {
        if (list == null) return null

        // Each r() route overwrites this, so the last one is returned if nothing matches below.
        var result: MediaRouter.RouteInfo? = null
        list.forEach { route ->
            if (route.r()) {
                result = route
            }
            // The first route that is not p() and is v() or q() returns at once, even if r()
            // routes come after it.
            if (!route.p() && (route.v() || route.q())) {
                return route
            }
        }
        return result
    }

    fun getSelectedRouteName(routes: List<MediaRouter.RouteInfo>): String {
        // A blank saved id yields an empty name.
        if (!containsSelectedRoute(routes)) return ""
        val route = routes.firstOrNull { it.id == appPrefs.getEasycastDeviceId() }
        return route?.b() ?: ""
    }

    fun containsSelectedRoute(list: List<MediaRouter.RouteInfo>?): Boolean {
        val easycastDeviceId = appPrefs.getEasycastDeviceId()
        // A blank saved id never counts as present. A null list with a non-blank id counts as
        // present.
        if (stringProvider.isBlank(easycastDeviceId)) return false
        return list == null || list.indexOfFirst { it.id == easycastDeviceId } != -1
    }

    fun getCastableRoutes(allRoutes: List<MediaRouter.RouteInfo>): List<MediaRouter.RouteInfo> {
        return allRoutes.filter { isCastable(it) }
    }

    private fun isCastable(route: MediaRouter.RouteInfo) =
        !isEligibleRoute(route) && !route.p() && route.t()
}
