/*
 * Chooses DASH stream variants, one for a cast receiver from the cast status and one for local
 * playback from device DRM capabilities.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.model.StreamType

import app.cast.CastStatus

class StreamTypeResolver(val castWrapper: CastStatus) {

    /**
     * Returns null when not casting, PlayReady when the cast session is active, and Widevine
     * otherwise.
     */
    val castStreamType: StreamType?
        get() {
            if (!castWrapper.isCasting) {
                return null
            }

            return if (castWrapper.isActive) {
                StreamType.DASH_PLAYREADY
            } else StreamType.DASH_WIDEVINE
        }

    /**
     * Only DRM support without PlayReady yields Widevine; every other combination, including both
     * flags true, yields plain DASH.
     */
    fun getStreamType(isDRMSupported: Boolean, isPlayReadySupported: Boolean): StreamType {
        if (!isPlayReadySupported && isDRMSupported) {
            return StreamType.DASH_WIDEVINE
        }

        return StreamType.DASH
    }
}
