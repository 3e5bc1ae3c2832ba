/*
 * Wraps playback of an already aired program, identified by its ProgramInfo, as a player Playable.
 * That ProgramInfo supplies the channel id, the program info handed to callers and the program id
 * used for sameness checks. Details fragments come from the injected FragmentFactory. Watch
 * intents carry the program, a playback position and the base's isDvr flag. The nested factory
 * holds the shared ZapiClient and FragmentFactory and, unlike the live and recording factories,
 * requires non-null stream types.
 */
package com.lanvonex.core.player.types

import androidx.fragment.app.Fragment
import app.details.FragmentFactory
import app.player.host.Playable
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.RecallWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.util.Tracking
import io.reactivex.Single
import org.joda.time.Duration

class RecallPlayable(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    timeShift: Boolean,
    watchAt: Long?,
    forceDisableDpUseCase: Boolean,
    trackingObject: Tracking.TrackingObject?,
    clockTime: Duration?,
    position: Long,
    sessionKey: String?,
    forceSurfaceView: Boolean,
    lowLatency: Boolean,
    zapiClient: ZapiClient,
    val programInfo: ProgramInfo,
    private val detailsFragmentFactory: FragmentFactory,
    initialPlayback: Boolean
) : Playable(
    streamInfo,
    streamType,
    castStreamType,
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
    /**
     * Taken from the program, so it is the id of the channel that aired it.
     */
    override val channelId = programInfo.cid
    override val seekable = true
    override fun onPlaybackStarted() = "RECALL"

    override fun createFragment(index: Int, programInfo: ProgramInfo): Fragment {
        // The parameter programInfo shadows the property, so the fragment uses the passed
        // program's cid and id, not this playable's own program.
        return detailsFragmentFactory.createFragment(programInfo.cid, programInfo.programId, index)
    }

    /**
     * No EPG lookup; the EpgCache argument is unused and the stored program is emitted at once.
     */
    override fun loadProgramBaseInfo(epgRepository: EpgCache): Single<ProgramBaseInfo> =
            Single.just(programInfo)

    /**
     * Compared by program id only, so two recalls of the same program with different positions or
     * options count as the same.
     */
    override fun isSameAs(playable: Playable): Boolean =
            playable is RecallPlayable && programInfo.programId == playable.programInfo.programId

    /**
     * A null position falls back to this.position: with this.position 120000, passing null sends
     * 120000 while passing 5000 sends 5000.
     */
    override fun createWatchIntentParams(position: Long?): WatchIntentParams =
            RecallWatchIntentParams(programInfo, trackingObject, position ?: this.position, isDvr)

    override fun updateZapiProgress(live: Boolean, playbackPositionInMs: Long) {
        // not implemented
    }

    override fun setTrackingKey(key: String?) {
        // not implemented
    }

    /**
     * Builds a new instance with the three arguments, the base's startOffset as watchAt,
     * Tracking.Screen.mobilePlayer as tracking and initialPlayback false; the program and fragment
     * factory are carried over.
     */
    override fun withOptions(forceDisableDpUseCase: Boolean, timeShift: Boolean, position: Long): Playable =
        RecallPlayable(
            streamInfo,
            streamType,
            castStreamType,
            timeShift,
            startOffset,
            forceDisableDpUseCase,
            Tracking.Screen.mobilePlayer,
            clockTime,
            position,
            sessionKey,
            isActive,
            isSecure,
            zapiClient,
            programInfo,
            detailsFragmentFactory,
            false
        )

    class RecallPlayableFactory(private val zapiClient: ZapiClient, private val detailsFragmentFactory: FragmentFactory) {
        // Defaults give position -1, timeShift true and initialPlayback false; forceSurfaceView,
        // lowLatency and programInfo have no defaults.
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType,
            castStreamType: StreamType,
            watchAt: Long? = null,
            forceDisableDpUseCase: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            clockTime: Duration? = null,
            position: Long = -1,
            timeShift: Boolean = true,
            sessionKey: String? = null,
            forceSurfaceView: Boolean,
            lowLatency: Boolean,
            programInfo: ProgramInfo,
            initialPlayback: Boolean = false
        ): Playable = RecallPlayable(
            streamInfo,
            streamType,
            castStreamType,
            timeShift,
            watchAt,
            forceDisableDpUseCase,
            trackingObject,
            clockTime,
            position,
            sessionKey,
            forceSurfaceView,
            lowLatency,
            zapiClient,
            programInfo,
            detailsFragmentFactory,
            initialPlayback
        )
    }
}
