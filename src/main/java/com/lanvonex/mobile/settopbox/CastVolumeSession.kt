/*
 * Presents a set-top box route's volume to the system as a remote-playback media session. A
 * VolumeProviderCompat with a range of 0 to 100 passes volume key steps and absolute volume
 * requests to the current SetTopBoxRouteController. setVolumeSource installs that controller and
 * switches the session to remote playback.
 */
package com.lanvonex.mobile.settopbox

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.VolumeProviderCompat

class CastVolumeSession(context: Context) : MediaSessionCompat(context, "STB-CAST-Provider") {

    private var volumeSource: SetTopBoxRouteController? = null

    /**
     * Control type 2 is VolumeProviderCompat's absolute control, with a maximum of 100 and a
     * starting volume of 0.
     */
    private val volumeProvider: VolumeProviderCompat = object : VolumeProviderCompat(2, 100, 0) {
        override fun onAdjustVolume(direction: Int) {
            super.onAdjustVolume(direction)
            volumeSource?.onRouteReasonChanged(direction)

            // Push the resulting volume back to the provider and the session's controller
            volumeSource?.let {
                currentVolume = it.volume
                this@CastVolumeSession.controller?.setVolumeTo(it.volume, 0)
            }
        }

        override fun onSetVolumeTo(volume: Int) {
            super.onSetVolumeTo(volume)
            volumeSource?.onRouteVolumeChanged(volume)
            // Skip the update when the provider already holds this volume
            if (currentVolume == volume) return
            currentVolume = volume
        }
    }

    init {
        setFlags(FLAG_HANDLES_TRANSPORT_CONTROLS)
    }

    fun setVolumeSource(volumeController: SetTopBoxRouteController?) {
        volumeSource = volumeController
        // The provider is reset to 0 when the source is cleared with null.
        volumeProvider.currentVolume = volumeSource?.volume ?: 0
        setPlaybackToRemote(volumeProvider)
    }

    fun setVolume(volume: Int) {
        if (volumeProvider.currentVolume == volume) return
        volumeProvider.currentVolume = volume
    }
}
