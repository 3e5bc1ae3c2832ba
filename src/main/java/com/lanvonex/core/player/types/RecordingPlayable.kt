/*
 * Wraps a recording, identified by its RecordingInfo, as a player Playable whose channel id,
 * program info and sameness key all come from that recording. Of the playable types here it is the
 * only one whose updateZapiProgress does anything. It turns the playback position into a formatted
 * timestamp and sends it to ZapiClient.addRecordingToPlaylist, so watch progress on the recording
 * is stored. A DateFormatter does the formatting; the nested factory holds it with the ZapiClient
 * and FragmentFactory. Null stream types become StreamType.UNKNOWN before reaching the base.
 */
package com.lanvonex.core.player.types

import androidx.fragment.app.Fragment
import app.details.FragmentFactory
import app.player.host.Playable
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.util.DateFormatter
import com.lanvonex.core.util.Logger
import com.lanvonex.core.util.Tracking
import io.reactivex.Single
import org.joda.time.Duration

/**
 * Here forceSurfaceView comes fourth, before timeShift, unlike the other playable types, so
 * positional calls must follow this order.
 */
class RecordingPlayable(
    streamInfo: StreamInfo,
    streamType: StreamType?,
    castStreamType: StreamType?,
    forceSurfaceView: Boolean,
    timeShift: Boolean,
    watchAt: Long?,
    forceDisableDpUseCase: Boolean,
    trackingObject: Tracking.TrackingObject?,
    clockTime: Duration?,
    position: Long,
    sessionKey: String?,
    lowLatency: Boolean,
    zapiClient: ZapiClient,
    val recordingInfo: RecordingInfo,
    private val detailsFragmentFactory: FragmentFactory,
    private val utils: DateFormatter,
    initialPlayback: Boolean
) : Playable(
    streamInfo,
    streamType ?: StreamType.UNKNOWN,
    castStreamType ?: StreamType.UNKNOWN,
    zapiClient,
    timeShift,
    watchAt,
    forceDisableDpUseCase,
    trackingObject,
    clockTime,
    position,
    sessionKey,
    forceSurfaceView,
    lowLatency,
    initialPlayback
) {

    override var isLive = false
    override val channelId = recordingInfo.cid
    /**
     * Declared var and starts false, so seeking is off until a caller changes it.
     */
    override var seekable = false
    override fun onPlaybackStarted() = "RECORDING"

    override fun createFragment(index: Int, programInfo: ProgramInfo): Fragment {
        // The programInfo argument is ignored; the channel and program ids always come from the
        // stored recording.
        return detailsFragmentFactory.createFragment(recordingInfo.cid, recordingInfo.programId, index)
    }

    /**
     * The recording itself is emitted at once; the EpgCache argument is unused.
     */
    override fun loadProgramBaseInfo(epgRepository: EpgCache): Single<ProgramBaseInfo> =
            Single.just(recordingInfo)

    /**
     * Two recordings match only when their recording ids are equal.
     */
    override fun isSameAs(playable: Playable): Boolean =
            playable is RecordingPlayable && recordingInfo.id == playable.recordingInfo.id

    /**
     * A null position falls back to this.position, so the intent always carries a value, which may
     * be -1 from the factory default.
     */
    override fun createWatchIntentParams(position: Long?): WatchIntentParams =
            RecordingWatchIntentParams(recordingInfo, trackingObject, position ?: this.position, isDvr)

    override fun updateZapiProgress(live: Boolean, playbackPositionInMs: Long) {
        // -1 is the factory's default position; outside live mode it would yield a timestamp one
        // millisecond before the start, so it is logged and no request is sent. In live mode the
        // position is never used.
        if (!live && playbackPositionInMs == -1L) {
            Logger.error("RecordingPlayable", "updateZapiProgress(): Trying to update position with invalid positions")
            return
        }

        // Live reports the recording's end; otherwise the offset is added to the start:
        // startInMillis 1000000 and position 30000 format 1030000.
        val timestamp = when {
            live -> utils.formatTimestamp(recordingInfo.endInMillis)
            else -> utils.formatTimestamp(recordingInfo.startInMillis + playbackPositionInMs)
        }

        // No request is made when the formatter returns null or an empty string.
        if (!timestamp.isNullOrEmpty()) {
            zapiClient.addRecordingToPlaylist(recordingInfo.id, timestamp)
        }
    }

    override fun setTrackingKey(key: String?) {
        // not implemented
    }

    /**
     * Returns a new instance with the three arguments, the base's startOffset as watchAt,
     * Tracking.Screen.mobilePlayer as tracking and initialPlayback false; the recording, fragment
     * factory and formatter are carried over.
     */
    override fun withOptions(forceDisableDpUseCase: Boolean, timeShift: Boolean, position: Long): Playable =
        RecordingPlayable(
            streamInfo,
            streamType,
            castStreamType,
            isActive,
            timeShift,
            startOffset,
            forceDisableDpUseCase,
            Tracking.Screen.mobilePlayer,
            clockTime,
            position,
            sessionKey,
            isSecure,
            zapiClient,
            recordingInfo,
            detailsFragmentFactory,
            utils,
            false
        )

    class RecordingPlayableFactory(private val zapiClient: ZapiClient, private val detailsFragmentFactory: FragmentFactory, private val utils: DateFormatter) {
        // Defaults give position -1, timeShift true and initialPlayback false; the factory passes
        // forceSurfaceView into the constructor's fourth slot to match its order.
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType?,
            castStreamType: StreamType?,
            watchAt: Long? = null,
            forceDisableDpUseCase: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            clockTime: Duration? = null,
            position: Long = -1,
            timeShift: Boolean = true,
            sessionKey: String? = null,
            forceSurfaceView: Boolean,
            lowLatency: Boolean,
            recordingInfo: RecordingInfo,
            initialPlayback: Boolean = false
        ): Playable = RecordingPlayable(
            streamInfo,
            streamType,
            castStreamType,
            forceSurfaceView,
            timeShift,
            watchAt,
            forceDisableDpUseCase,
            trackingObject,
            clockTime,
            position,
            sessionKey,
            lowLatency,
            zapiClient,
            recordingInfo,
            detailsFragmentFactory,
            utils,
            initialPlayback
        )
    }

    companion object
}
