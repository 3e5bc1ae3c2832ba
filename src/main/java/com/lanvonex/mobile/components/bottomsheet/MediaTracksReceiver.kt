/*
 * Accepts audio and subtitle track lists with a callback that receives the track type and the
 * selected track id.
 */
package com.lanvonex.mobile.components.bottomsheet

import com.lanvonex.core.model.MediaTrack

interface MediaTracksReceiver {
    fun setTracks(
        audioTracks: List<MediaTrack>,
        subtitleTracks: List<MediaTrack>,
        trackSelectionCallback: (trackType: Int, trackId: Int) -> Unit
    )
}
