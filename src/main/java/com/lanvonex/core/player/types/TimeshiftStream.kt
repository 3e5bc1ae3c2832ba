/*
 * Plays a channel in timeshift mode. It tells the player it is not live and is on demand,
 * identifies itself by the channel's cid, and passes detail screens and current-program lookups to
 * the injected FragmentFactory and EpgCache. Progress and tracking-key updates do nothing, so this
 * type sends nothing to ZapiClient itself. TimeshiftFactory holds the shared ZapiClient and
 * FragmentFactory, so callers pass only per-stream values. withOptions builds a new instance
 * whenever active, secure or position must change.
 */
package com.lanvonex.core.player.types

import androidx.fragment.app.Fragment
import app.details.FragmentFactory
import app.player.host.Playable
import com.lanvonex.core.component.timeshift.TimeshiftSettings
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.util.Tracking.Screen
import com.lanvonex.core.util.Tracking.TrackingObject
import io.reactivex.Single
import org.joda.time.Duration

/**
 * Most constructor arguments go straight to Playable in the order the superclass takes them.
 * channel, timeshiftSettings and detailsFragmentFactory are kept here because the overrides below
 * read them.
 */
class TimeshiftStream (
        streamInfo: StreamInfo,
        streamType: StreamType,
        castStreamType: StreamType,
        secure: Boolean = true,
        startTime: Long? = null,
        active: Boolean = false,
        trackingObject: TrackingObject? = null,
        clockTime: Duration? = null,
        sessionKey: String? = null,
        lowLatency: Boolean,

        timeshift: Boolean,
        position: Long = -1,

        zapiClient: ZapiClient,

        val channel: Channel,
        var timeshiftSettings: TimeshiftSettings = TimeshiftSettings(),
        private val detailsFragmentFactory: FragmentFactory,

        dvr: Boolean,

        val startTime2: Long

) : Playable(streamInfo, streamType, castStreamType, zapiClient, secure, startTime, active, trackingObject, clockTime, position, sessionKey, lowLatency, timeshift, dvr) {
    /**
     * Read once from channel when the object is built. Since channel is a val, this stays equal to
     * channel.cid, which isSameAs and createWatchIntentParams also use.
     */
    override val channelId = channel.cid
    override val isLive: Boolean = false
    override val isVod: Boolean = true

    private val typeName: String = "TIMESHIFT"
    /**
     * Does no work and only returns the fixed type tag, so callers get the same label each time
     * playback starts.
     */
    override fun onPlaybackStarted(): String {
        return typeName
    }

    /**
     * Timeshift playback reports no position to the server, so force and progress are both
     * ignored.
     */
    override fun updateZapiProgress(force: Boolean, progress: Long) = Unit

    override fun createFragment(index: Int, programInfo: ProgramInfo): Fragment? {
        // Passes the channel id, the program id from programInfo and the caller's index through to
        // the factory, so whether a page is made or null is returned is decided there.
        return detailsFragmentFactory.createFragment(channelId, programInfo.programId, index)
    }

    override fun setTrackingKey(trackingKey: String?) = Unit

    override fun loadProgramBaseInfo(epgRepository: EpgCache): Single<ProgramBaseInfo> {
        // The identity map changes nothing in the data. It only widens the element type to
        // ProgramBaseInfo, because RxJava's Single is invariant when seen from Kotlin.
        return epgRepository.getCurrentProgram(channel.cid).map<ProgramBaseInfo> { programInfo -> programInfo }
    }

    /**
     * Two timeshift streams match when they share a channel cid, whatever their position, settings
     * or active state. Any other Playable subtype never matches.
     */
    override fun isSameAs(other: Playable): Boolean = other is TimeshiftStream && channel.cid == other.channel.cid

    override fun createWatchIntentParams(time: Long?): WatchIntentParams {
        // An explicit time wins over the stored position. For example, time null with position
        // 120000 sends 120000, while time 5000 sends 5000.
        return TimeshiftWatchIntentParams(channel.cid, trackingObject, time ?: position, -1, isTimeshift)
    }

    /**
     * Returns a new instance rather than changing this one. The tracking object is always replaced
     * with Screen.recoveringFromDisconnect, dvr becomes false and startTime2 becomes 0, while
     * channel, timeshiftSettings and the fragment factory are reused.
     */
    override fun withOptions(active: Boolean, secure: Boolean, position: Long): Playable {
        return TimeshiftStream(
                streamInfo,
                streamType,
                castStreamType,
                secure,
                startOffset,
                active,
                Screen.recoveringFromDisconnect,
                clockTime,
                sessionKey,
                isActive,
                isSecure,
                position,
                zapiClient,
                channel,
                timeshiftSettings,
                detailsFragmentFactory,
                false,
                0
        )
    }

    /**
     * Holds the dependencies shared by every timeshift stream. Each create call gets the same
     * ZapiClient and FragmentFactory, with dvr defaulting to false.
     */
    class TimeshiftFactory(private val zapiClient: ZapiClient, private val detailsFragmentFactory: FragmentFactory) {
        fun create(
                streamInfo: StreamInfo,
                streamType: StreamType,
                castStreamType: StreamType,
                secure: Boolean = true,
                startTime: Long? = null,
                active: Boolean = false,
                trackingObject: TrackingObject? = null,
                clockTime: Duration? = null,
                lowLatency: Boolean,

                timeshift: Boolean,
                position: Long = -1,
                channel: Channel,
                timeshiftSettings: TimeshiftSettings = TimeshiftSettings(),

                dvr: Boolean = false,
                startTime2: Long

        ): Playable {
            return TimeshiftStream(streamInfo = streamInfo, streamType = streamType, castStreamType = castStreamType, secure = secure, startTime = startTime, active = active, trackingObject = trackingObject, clockTime = clockTime, lowLatency = lowLatency, timeshift = timeshift, position = position, channel = channel, timeshiftSettings = timeshiftSettings, zapiClient = zapiClient, detailsFragmentFactory = detailsFragmentFactory, dvr = dvr, startTime2 = startTime2)
        }
    }
}
