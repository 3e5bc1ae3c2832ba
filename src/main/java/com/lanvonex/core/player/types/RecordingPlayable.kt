package com.lanvonex.core.player.types

import androidx.fragment.app.Fragment
import app.core.common.details.factory.DetailsFragmentFactory
import app.core.common.playable.Playable
import com.lanvonex.core.epg.EpgRepository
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
import org.joda.time.h_2

/**
 * forceSurfaceView comes fourth here, unlike in the other playables, so positional arguments must
 * follow this order. Null stream types reach the base as StreamType.UNKNOWN.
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
    clockTime: h_2?,
    position: Long,
    sessionKey: String?,
    lowLatency: Boolean,
    zapiClient: ZapiClient,
    val recordingInfo: RecordingInfo,
    private val detailsFragmentFactory: DetailsFragmentFactory,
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

    override var live = false
    override val channelId = recordingInfo.cid
    override var seekable = false
    override val detailsId = "RECORDING"

    /**
     * The passed programInfo is ignored; cid and program id come from recordingInfo.
     */
    override fun createFragment(index: Int, programInfo: ProgramInfo): Fragment {
        return detailsFragmentFactory.createFragment(recordingInfo.cid, recordingInfo.getProgramId(), index)
    }

    override fun loadProgramBaseInfo(epgRepository: EpgRepository): Single<ProgramBaseInfo> =
            Single.just(recordingInfo)

    /**
     * Recording playables match by recording id.
     */
    override fun isSameAs(playable: Playable): Boolean =
            playable is RecordingPlayable && recordingInfo.id == playable.recordingInfo.id

    override fun createWatchIntentParams(position: Long?): WatchIntentParams =
            RecordingWatchIntentParams(recordingInfo, trackingObject, position ?: this.position, forceDisableDpUseCase)

    override fun updateZapiProgress(live: Boolean, playbackPositionInMs: Long) {
        // -1 is the no-position marker, which is also the factory default. Live updates skip this
        // check because they do not use the position.
        if (!live && playbackPositionInMs == -1L) {
            Logger.error("RecordingPlayable", "updateZapiProgress(): Trying to update position with invalid positions")
            return
        }

        // Live saves the recording end as the position. Otherwise the offset is added to the
        // start: start 1_000_000 ms and position 90_000 ms give 1_090_000 ms.
        val timestamp = when {
            live -> utils.formatTimestamp(recordingInfo.endInMillis)
            else -> utils.formatTimestamp(recordingInfo.startInMillis + playbackPositionInMs)
        }

        // A null or empty formatted timestamp sends no request.
        if (!timestamp.isNullOrEmpty()) {
            zapiClient.updateRecordingPosition(recordingInfo.id, timestamp)
        }
    }

    override fun setTrackingKey(key: String?) {
        // not implemented
    }

    /**
     * streamType here already holds UNKNOWN in place of null. The copy tracks as
     * Tracking.Screen.PLAYER and has initialPlayback false.
     */
    override fun copyWithTimeShift(forceDisableDpUseCase: Boolean, timeShift: Boolean, position: Long): Playable =
        RecordingPlayable(
            streamInfo,
            streamType,
            castStreamType,
            forceSurfaceView,
            timeShift,
            watchAt,
            forceDisableDpUseCase,
            Tracking.Screen.PLAYER,
            clockTime,
            position,
            sessionKey,
            lowLatency,
            zapiClient,
            recordingInfo,
            detailsFragmentFactory,
            utils,
            false
        )

    class RecordingPlayableFactory(private val zapiClient: ZapiClient, private val detailsFragmentFactory: DetailsFragmentFactory, private val utils: DateFormatter) {
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType?,
            castStreamType: StreamType?,
            watchAt: Long? = null,
            forceDisableDpUseCase: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            clockTime: h_2? = null,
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
