/*
 * Wraps a channel's live stream as a player Playable and passes every stream setting straight to
 * the Playable base. The Channel's cid is this playable's identity: it is the channel id, the key
 * for sameness checks and the only content id in the watch intent. The program info comes from the
 * EPG cache's current program for that channel. Details fragments are built by the injected
 * FragmentFactory. The nested factory holds the shared ZapiClient and FragmentFactory and turns
 * null stream types into StreamType.UNKNOWN.
 */
package com.lanvonex.core.player.types

import androidx.fragment.app.Fragment
import app.details.FragmentFactory
import app.player.host.Playable
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.util.Tracking
import io.reactivex.Single
import org.joda.time.Duration

class LiveStreamPlayable(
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
    val channel: Channel,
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

    override var isLive: Boolean = false
    /**
     * Holds the same value as channel.cid, which the members below read directly.
     */
    override val channelId: String? = channel.cid
    override val seekable = true
    /**
     * The tag returned when playback starts; the other playable types return "LPVR", "RECALL" and
     * "RECORDING".
     */
    override fun onPlaybackStarted() = "LIVE"

    override fun createFragment(index: Int, programInfo: ProgramInfo): Fragment {
        // Only the program id is taken from the argument; the channel id is always this playable's
        // channel, not programInfo.cid.
        return detailsFragmentFactory.createFragment(channelId, programInfo.programId, index)
    }

    /**
     * The map through ProgramInfoIdentity leaves the emitted program unchanged and only lets the
     * result be typed as Single<ProgramBaseInfo>; a failed lookup reaches the subscriber as the
     * Single's error.
     */
    override fun loadProgramBaseInfo(epgRepository: EpgCache): Single<ProgramBaseInfo> =
        epgRepository.getCurrentProgram(channel.cid).map(ProgramInfoIdentity)

    /**
     * Matches on channel cid alone, so two live playables of the same channel count as the same
     * even if timeShift, position or other options differ.
     */
    override fun isSameAs(playable: Playable) = playable is LiveStreamPlayable && channel.cid == playable.channel.cid

    /**
     * The position argument is ignored; the params carry only the channel cid and tracking object.
     */
    override fun createWatchIntentParams(position: Long?): WatchIntentParams =
        LiveWatchIntentParams(channel.cid, trackingObject)

    override fun updateZapiProgress(live: Boolean, playbackPositionInMs: Long) {
        // not implemented
    }

    override fun setTrackingKey(key: String?) {
        // not implemented
    }

    /**
     * Returns a new instance rather than changing this one: the three arguments are applied, the
     * base's startOffset fills the watchAt slot, tracking is replaced by
     * Tracking.Screen.mobilePlayer and initialPlayback is false.
     */
    override fun withOptions(forceDisableDpUseCase: Boolean, timeShift: Boolean, position: Long): Playable =
        LiveStreamPlayable(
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
            channel,
            detailsFragmentFactory,
            false
        )

    class LiveStreamPlayableFactory(
        private val zapiClient: ZapiClient,
        private val detailsFragmentFactory: FragmentFactory
    ) {
        // Defaults give position -1, timeShift true and no watch time, clock or session key;
        // forceSurfaceView, lowLatency, channel and initialPlayback must always be given.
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
            channel: Channel,
            initialPlayback: Boolean
        ): Playable = LiveStreamPlayable(
            streamInfo,
            streamType ?: StreamType.UNKNOWN,
            castStreamType ?: StreamType.UNKNOWN,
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
            channel,
            detailsFragmentFactory,
            initialPlayback
        )
    }
}
