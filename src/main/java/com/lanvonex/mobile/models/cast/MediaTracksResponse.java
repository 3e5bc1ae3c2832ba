/*
 * Read-only view of audio and subtitle track lists and the IDs of the selected tracks, implemented
 * by ChromecastResponse.
 */
package com.lanvonex.mobile.models.cast;

import com.lanvonex.mobile.models.settopbox.MediaTrackItem;

import java.util.List;

public interface MediaTracksResponse {
    List<MediaTrackItem> getAudioTracks();

    String getSelectedAudioTrackId();

    String getSelectedSubtitleTrackId();

    List<MediaTrackItem> getSubtitleTracks();
}
