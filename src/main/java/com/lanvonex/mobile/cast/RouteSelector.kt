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
     * Returns true if the route id does not contain [EasyCastManager.playerClassName] and its playback type is local (0).
     */
    fun isEligibleRoute(route: MediaRouter.RouteInfo?): Boolean =
        route != null && !route.id.contains(EasyCastManager.playerClassName) && route.playbackType == 0


    // Castable routes that are neither connecting, bluetooth nor device speaker and are not the
    // saved device.
    fun getOtherRoutes(allRoutes: List<MediaRouter.RouteInfo>): List<MediaRouter.RouteInfo> {
        // Castable means isEligibleRoute is false (set-top-box prefix or remote playback), the route
        // is not the default route, and it is enabled.
        val selectedRouteId = appPrefs.getEasycastDeviceId()
        return allRoutes
            .filter {
                isCastable(it) &&
                        !it.isConnecting &&
                        !it.isBluetooth &&
                        !it.isDeviceSpeaker &&
                        it.id != selectedRouteId
            }
    }

    /**
     * Finds default route from the route list.
     *
     * Returns the first route that is not the default route and is bluetooth or the device speaker,
     * otherwise the last route that is connecting.
     */
    fun findDefaultRoute(list: List<MediaRouter.RouteInfo>?): MediaRouter.RouteInfo? {
        if (list == null) return null

        // Each connecting route overwrites this, so the last one is returned if nothing matches
        // below.
        var result: MediaRouter.RouteInfo? = null
        list.forEach { route ->
            if (route.isConnecting) {
                result = route
            }
            // The first matching non-default bluetooth or speaker route returns at once, even if
            // connecting routes come after it.
            if (!route.isDefault && (route.isBluetooth || route.isDeviceSpeaker)) {
                return route
            }
        }
        return result
    }

    fun getSelectedRouteName(routes: List<MediaRouter.RouteInfo>): String {
        // A blank saved id yields an empty name.
        if (!containsSelectedRoute(routes)) return ""
        val route = routes.firstOrNull { it.id == appPrefs.getEasycastDeviceId() }
        return route?.name ?: ""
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
        !isEligibleRoute(route) && !route.isDefault && route.isEnabled
}
