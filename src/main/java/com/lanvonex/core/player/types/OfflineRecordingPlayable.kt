/*
 * Wraps a downloaded local recording as a Playable that plays from device storage. The stream type
 * comes from the recording, the cast type is UNKNOWN, and the base gets fixed values: timeShift
 * true, position -1, no watch time, clock or session key, and both surface and latency flags
 * false. Program info is built locally from the recording, with no EPG lookup. No details fragment
 * is offered. The nested factory supplies the shared ZapiClient.
 */
package com.lanvonex.core.player.types

import androidx.fragment.app.Fragment
import app.player.host.Playable
import com.google.android.exoplayer2.offline.Download
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.OfflineLocalRecordingInfo
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.LocalRecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.util.Tracking
import io.reactivex.Single

class OfflineRecordingPlayable(
    streamInfo: StreamInfo,
    val offlineLocalRecording: OfflineLocalRecording,
    val download: Download,
    trackingObject: Tracking.TrackingObject?,
    zapiClient: ZapiClient
) : Playable(
    streamInfo,
    offlineLocalRecording.streamType,
    StreamType.UNKNOWN,
    zapiClient,
    true,
    null,
    false,
    trackingObject,
    null,
    -1,
    null,
    false,
    false
) {

    override val isLive = true
    override val channelId = offlineLocalRecording.cid
    /**
     * Declared var, so callers may change seekability after construction; it starts false.
     */
    override var seekable = false
    override fun onPlaybackStarted() = "LPVR"

    override fun createFragment(index: Int, programInfo: ProgramInfo): Fragment? {
        // A null fragment means no details page is produced for this playable.
        return null
    }

    /**
     * The EpgCache argument is not used; the info is built from the recording and emitted at once.
     */
    override fun loadProgramBaseInfo(epgRepository: EpgCache): Single<ProgramBaseInfo> =
            Single.just(OfflineLocalRecordingInfo(offlineLocalRecording))

    /**
     * Sameness depends on OfflineLocalRecording's own equals, since == calls it.
     */
    override fun isSameAs(playable: Playable): Boolean = playable is OfflineRecordingPlayable
                && offlineLocalRecording == playable.offlineLocalRecording

    override fun createWatchIntentParams(position: Long?): WatchIntentParams =
            LocalRecordingWatchIntentParams(offlineLocalRecording, trackingObject)

    override fun updateZapiProgress(live: Boolean, playbackPositionInMs: Long) {
        // no implementation
    }

    override fun setTrackingKey(key: String?) {
        // no implementation
    }

    override fun withOptions(forceDisableDpUseCase: Boolean, timeShift: Boolean, position: Long): Playable {
        // All three arguments are ignored; the copy differs only in its tracking object, which
        // becomes Tracking.Screen.mobilePlayer.
        return OfflineRecordingPlayable(streamInfo, offlineLocalRecording, download, Tracking.Screen.mobilePlayer, zapiClient)
    }

    class OfflineRecordingPlayableFactory(private val zapiClient: ZapiClient) {
        fun create(streamInfo: StreamInfo,
                   offlineLocalRecording: OfflineLocalRecording,
                   download: Download,
                   trackingObject: Tracking.TrackingObject?
        ): Playable = OfflineRecordingPlayable(streamInfo, offlineLocalRecording, download, trackingObject, zapiClient)
    }

    companion object
}
