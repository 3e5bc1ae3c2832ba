package com.lanvonex.mobile.settopbox

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.VolumeProviderCompat

class CastVolumeSession(context: Context) : MediaSessionCompat(context, "STB-CAST-Provider") {

    private var volumeSource: SetTopBoxRouteController? = null

    /**
     * Maximum volume is 100 and the starting volume is 0.
     */
    private val volumeProvider: VolumeProviderCompat = object : VolumeProviderCompat(2, 100, 0) {
        override fun a(direction: Int) {
            super.a(direction)
            volumeSource?.adjustVolume(direction)

            // Push the resulting volume back to the provider and the session's controller
            volumeSource?.let {
                c(it.volume)
                this@CastVolumeSession.controller?.b(it.volume, 0)
            }
        }

        override fun b(volume: Int) {
            super.b(volume)
            // The source receives every value, even when the check below returns early.
            volumeSource?.setVolume(volume)
            // Skip the update when the provider already holds this volume
            if (a() == volume) return
            c(volume)
        }
    }

    init {
        a(2)
    }

    fun setVolumeSource(volumeController: SetTopBoxRouteController?) {
        volumeSource = volumeController
        // Without a source the value passed is 0.
        volumeProvider.c(volumeSource?.volume ?: 0)
        setPlaybackToRemote(volumeProvider)
    }

    fun setVolume(volume: Int) {
        // A value equal to the current one is ignored.
        if (volumeProvider.a() == volume) return
        volumeProvider.c(volume)
    }
}
