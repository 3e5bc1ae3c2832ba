/*
 * Models a cast message identified by a type string, such as the constants below. It carries an
 * error kind, audio and subtitle track lists with their selected IDs, ad cue points, and volume
 * data. The Gson @SerializedName annotations map each field to its JSON key. It implements
 * MediaTracksResponse so the track data can be read through that interface, and
 * isAutoplayForbidden interprets one kind of error message.
 */
package com.lanvonex.mobile.models.cast;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.mobile.models.settopbox.MediaTrackItem;

import java.util.Collections;
import java.util.List;

public class ChromecastResponse implements MediaTracksResponse {

    public static final String ERROR_SCREEN = "error_occurred";
    public static final String AUDIO_TRACKS = "get_audio_track_infos";
    public static final String SUBTITLE_TRACKS = "get_subtitle_track_infos";
    public static final String ADS_STARTED = "ads_load";
    public static final String ADS_UPDATED = "ads_info_update";
    public static final String ADS_ENDED = "ads_stream_restore";
    /**
     * Compared against errorType, not type, inside isAutoplayForbidden.
     */
    private static final String KEY_ERROR_AUTOPLAY_FORBIDDEN = "autoplay_forbidden";
    public static final String SYSTEM_VOLUME_CHANGED = "system_volume_changed";
    @SerializedName("type")
    private final String type;
    @SerializedName("errorType")
    private final String errorType;
    @SerializedName("subtitles")
    private final List<MediaTrackItem> subtitleTracks;
    @SerializedName("audio_tracks")
    private final List<MediaTrackItem> audioTracks;
    @SerializedName("audio_track_id")
    private final String selectedAudioTrackId;
    @SerializedName("subtitle_id")
    private final String selectedSubtitleTrackId;
    @SerializedName("cuePoints")
    private final List<Float> adCuePoints;
    /**
     * The only non-final field. The constructor leaves it unset, and it is filled either from the
     * data key during Gson deserialization or through setVolumeInfo.
     */
    @SerializedName("data")
    private ChromecastVolumeInfo volumeInfo;

    public ChromecastResponse(String type, String errorType, List<MediaTrackItem> subtitleTracks, List<MediaTrackItem> audioTracks,
                              String selectedAudioTrackId, String selectedSubtitleTrackId, List<Float> adCuePoints) {
        // Null lists are replaced with shared immutable empty lists. Instances made by this
        // constructor therefore never return null from the list getters, but callers cannot add to
        // the lists they receive.
        if (subtitleTracks == null) {
            subtitleTracks = Collections.emptyList();
        }
        if (audioTracks == null) {
            audioTracks = Collections.emptyList();
        }
        if (adCuePoints == null) {
            adCuePoints = Collections.emptyList();
        }
        this.type = type;
        this.errorType = errorType;
        this.subtitleTracks = subtitleTracks;
        this.audioTracks = audioTracks;
        this.selectedAudioTrackId = selectedAudioTrackId;
        this.selectedSubtitleTrackId = selectedSubtitleTrackId;
        this.adCuePoints = adCuePoints;
    }

    public List<Float> getAdCuePoints() {
        return this.adCuePoints;
    }

    @Override
    public List<MediaTrackItem> getAudioTracks() {
        return this.audioTracks;
    }

    public String getErrorType() {
        return this.errorType;
    }

    @Override
    public String getSelectedAudioTrackId() {
        return this.selectedAudioTrackId;
    }

    @Override
    public String getSelectedSubtitleTrackId() {
        return this.selectedSubtitleTrackId;
    }

    @Override
    public List<MediaTrackItem> getSubtitleTracks() {
        return this.subtitleTracks;
    }

    public String getType() {
        return this.type;
    }

    public ChromecastVolumeInfo getVolumeInfo() {
        return this.volumeInfo;
    }

    /**
     * True only when type equals ERROR_SCREEN and errorType equals the private autoplay key.
     * Calling equals on the constants makes a null type or errorType give false; for example, type
     * error_occurred with errorType null returns false.
     */
    public boolean isAutoplayForbidden() {
        if (ERROR_SCREEN.equals(getType())) {
            return KEY_ERROR_AUTOPLAY_FORBIDDEN.equals(getErrorType());
        }
        return false;
    }

    public void setVolumeInfo(ChromecastVolumeInfo chromecastVolumeInfo) {
        this.volumeInfo = chromecastVolumeInfo;
    }
}
