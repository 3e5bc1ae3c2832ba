/*
 * Plays a TVOD film trailer as a Playable that needs no server bookkeeping: progress and
 * tracking-key updates do nothing, and no detail fragment is offered. Its title comes straight
 * from the TvodFilm, and it is matched to other streams by film id. Watch-intent params pair the
 * film with the first TVOD provider from SessionStore and throw when none is stored.
 * TvodTrailerFactory binds ZapiClient and SessionStore, so callers pass only per-stream values.
 */
package com.lanvonex.core.player.types

import androidx.fragment.app.Fragment
import app.player.host.Playable
import app.prefs.SessionStore
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.model.TvodTrailerInfo
import com.lanvonex.core.model.watchintent.TrailerTvodWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.util.Tracking.Screen
import com.lanvonex.core.util.Tracking.TrackingObject
import io.reactivex.Single
import org.joda.time.Duration

/**
 * castStreamType is always StreamType.UNKNOWN. tvodFilm and sessionPrefs are kept for metadata,
 * matching and watch-intent params.
 */
class TvodTrailerStream(
        streamInfo: StreamInfo,
        streamType: StreamType,

        secure: Boolean,
        startTime: Long?,
        active: Boolean,
        trackingObject: TrackingObject?,
        clockTime: Duration?,
        position: Long,

        sessionKey: String?,
        lowLatency: Boolean,
        timeshift: Boolean,

        zapiClient: ZapiClient,

        val tvodFilm: TvodFilm,
        private val sessionPrefs: SessionStore
) : Playable(streamInfo, streamType, StreamType.UNKNOWN, zapiClient, secure, startTime, active, trackingObject, clockTime, position, sessionKey, lowLatency, timeshift) {
    /**
     * A getter with no backing field, so each read returns the current value of contentId.
     */
    override val channelId get() = contentId
    override val isLive: Boolean = true
    override val isVod: Boolean = false

    private var contentId: String? = null
    private val typeName: String = "TVOD_TRAILER"
    override fun onPlaybackStarted(): String {
        return typeName
    }

    /**
     * Trailer playback reports no position to the server, so force and progress are ignored.
     */
    override fun updateZapiProgress(force: Boolean, progress: Long) = Unit

    /**
     * Audio-track choices for a trailer are not sent anywhere, so the key is ignored.
     */
    override fun setTrackingKey(trackingKey: String?) = Unit
    override fun loadProgramBaseInfo(epgRepository: EpgCache): Single<ProgramBaseInfo> {
        // Metadata needs no lookup and epgRepository is ignored. A null film title becomes an
        // empty title so that TvodTrailerInfo always gets a String.
        return Single.just(TvodTrailerInfo(tvodFilm.title ?: ""))
    }

    override fun createFragment(index: Int, programInfo: ProgramInfo): Fragment? {
        return null
    }

    /**
     * Trailers match by film id only, so two trailer streams of one film count as the same
     * whatever their position or flags.
     */
    override fun isSameAs(other: Playable): Boolean = other is TvodTrailerStream && tvodFilm.id == other.tvodFilm.id

    override fun createWatchIntentParams(time: Long?): WatchIntentParams {
        // Needs the first stored TVOD provider and throws IllegalStateException when it is null.
        // The start position is time when given, otherwise the current position.
        return sessionPrefs.firstTvodProvider?.let {
            TrailerTvodWatchIntentParams(
                    tvodProvider = it,
                    tvodFilm = tvodFilm,
                    trackingObject = trackingObject,
                    startPositionAfterPadding = time ?: position
            )
        } ?: throw IllegalStateException("No TVOD Provider")
    }

    /**
     * Builds a new instance with the given active, secure and position. The tracking object is
     * always Screen.recoveringFromDisconnect, and the film and session store are reused.
     */
    override fun withOptions(active: Boolean, secure: Boolean, position: Long): Playable {
        return TvodTrailerStream(
                streamInfo = streamInfo,
                streamType = streamType,
                secure = secure,
                startTime = startOffset,
                active = active,
                trackingObject = Screen.recoveringFromDisconnect,
                clockTime = clockTime,
                position = position,
                sessionKey = sessionKey,
                lowLatency = isActive,
                timeshift = isSecure,
                zapiClient = zapiClient,
                tvodFilm = tvodFilm,
                sessionPrefs = sessionPrefs
        )
    }

    /**
     * Holds the ZapiClient and SessionStore shared by every trailer stream it creates.
     */
    class TvodTrailerFactory(private val zapiClient: ZapiClient, private val sessionPrefs: SessionStore) {
        fun create(
                streamInfo: StreamInfo,
                streamType: StreamType,
                startTime: Long?,
                active: Boolean,
                trackingObject: TrackingObject?,
                clockTime: Duration?,
                position: Long,
                secure: Boolean,
                sessionKey: String?,
                lowLatency: Boolean,
                timeshift: Boolean,
                tvodFilm: TvodFilm
        ): Playable {
            return TvodTrailerStream(
                    streamInfo = streamInfo,
                    streamType = streamType,
                    startTime = startTime,
                    active = active,
                    trackingObject = trackingObject,
                    clockTime = clockTime,
                    position = position,
                    secure = secure,
                    sessionKey = sessionKey,
                    lowLatency = lowLatency,
                    timeshift = timeshift,
                    zapiClient = zapiClient,
                    tvodFilm = tvodFilm,
                    sessionPrefs = sessionPrefs
            )
        }
    }
}
