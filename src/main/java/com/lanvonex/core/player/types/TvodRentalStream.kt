/*
 * Wraps a rented TVOD film as a Playable and keeps the server's rental record in step with
 * playback. Position and audio-track changes go to ZapiClient under the first TVOD provider stored
 * in SessionStore. Each successful update sends a local REFRESH_TVOD_RENTALS broadcast, and
 * failures are dropped without a retry. Program metadata comes from the rental's film instead of
 * the EPG. Watch-intent params need the same stored provider, so a session without one makes
 * createWatchIntentParams throw. TvodRentalFactory binds the client, session store and broadcast
 * helper for callers.
 */
package com.lanvonex.core.player.types

import android.content.Intent
import androidx.fragment.app.Fragment
import app.player.host.Playable
import app.prefs.SessionStore
import app.util2.LocalBroadcastHelper
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.TvodFilmRental
import com.lanvonex.core.model.TvodFilmRentalInfo
import com.lanvonex.core.model.watchintent.FilmTvodWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.retrofit.ZapiCallback
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.service.retrofit.ZapiException
import com.lanvonex.core.util.Tracking.Screen
import com.lanvonex.core.util.Tracking.TrackingObject
import io.reactivex.Single
import org.joda.time.Duration

/**
 * castStreamType is always StreamType.UNKNOWN here; callers cannot set it. tvodFilmRental,
 * sessionPrefs and broadcastManagerProvider stay on the instance for the server updates and
 * watch-intent params below.
 */
class TvodRentalStream(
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

        val tvodFilmRental: TvodFilmRental,
        private val sessionPrefs: SessionStore,
        private val broadcastManagerProvider: LocalBroadcastHelper
) : Playable(streamInfo, streamType, StreamType.UNKNOWN, zapiClient, secure, startTime, active, trackingObject, clockTime, position, sessionKey, lowLatency, timeshift) {
    /**
     * A getter with no backing field, so each read returns whatever contentId holds at that
     * moment.
     */
    override val channelId get() = contentId
    override val isLive: Boolean = true
    override val isVod: Boolean = false

    private var contentId: String? = null
    private val typeName: String = "TVOD_RENTAL"
    override fun onPlaybackStarted(): String {
        return typeName
    }

    /**
     * Sends the playback position to the server for this rental, keyed by tvodFilmRental.id and
     * the stored provider. If there is no provider, nothing is sent and force is ignored.
     */
    override fun updateZapiProgress(force: Boolean, progress: Long) {
        sessionPrefs.firstTvodProvider?.let {
            // An empty provider or a progress of -1 skips the call. Otherwise progress / 1000 uses
            // integer division, so 95500 is sent as 95.
            if (!it.isEmpty() && progress != -1L) {
                zapiClient.updateRentalPosition(tvodFilmRental.id, it, progress / 1000, object : ZapiCallback<TvodFilmRental> {
                    override fun onSuccess(result: TvodFilmRental) {
                        // The broadcast goes out only after the server accepts the update, so
                        // listeners reload rentals that already hold the new value.
                        val intent = Intent("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS")
                        broadcastManagerProvider.sendBroadcast(intent)
                    }

                    // Failures are dropped: no broadcast is sent and the position is not resent
                    // until the next call.
                    override fun onError(zapiException: ZapiException) {
                        // Nothing to do on error
                    }
                })
            }
        }
    }

    /**
     * Sends trackingKey to the server as the rental's audio track. A null key or a missing
     * provider skips the call. Unlike updateZapiProgress, an empty provider string is not filtered
     * out, and a success triggers the same refresh broadcast.
     */
    override fun setTrackingKey(trackingKey: String?) {
        sessionPrefs.firstTvodProvider?.let { tvodProvider ->
            trackingKey?.let {
                zapiClient.updateRentalAudioTrack(tvodFilmRental.id, tvodProvider, trackingKey, object : ZapiCallback<TvodFilmRental> {
                    override fun onSuccess(result: TvodFilmRental) {
                        broadcastManagerProvider.sendBroadcast(Intent("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS"))
                    }

                    override fun onError(zapiException: ZapiException) {
                        // Nothing to do on error
                    }
                })
            }
        }
    }

    /**
     * epgRepository is not used. Title and length come from the rental's film. A null film gives a
     * null title and length 0; otherwise runtimeInSeconds is turned into milliseconds, for example
     * 5400 becomes 5400000.
     */
    override fun loadProgramBaseInfo(epgRepository: EpgCache): Single<ProgramBaseInfo> {
        tvodFilmRental.film.let {
            return Single.just(TvodFilmRentalInfo(it?.title, if (it == null) 0 else it.runtimeInSeconds * 1000L))
        }
    }

    /**
     * Rentals offer no details page, so the player gets null for every index.
     */
    override fun createFragment(index: Int, programInfo: ProgramInfo): Fragment? {
        return null
    }

    /**
     * Matching uses the rental id only, so two streams of the same rental count as the same even
     * when position or flags differ.
     */
    override fun isSameAs(other: Playable): Boolean = other is TvodRentalStream && tvodFilmRental.id == other.tvodFilmRental.id

    override fun createWatchIntentParams(time: Long?): WatchIntentParams {
        // The stored provider is required, and a null provider throws IllegalStateException
        // instead of returning params. As in the other stream types, time falls back to position
        // when it is null.
        return sessionPrefs.firstTvodProvider?.let {
            FilmTvodWatchIntentParams(
                    tvodProvider = it,
                    tvodFilmRental = tvodFilmRental,
                    trackingObject = trackingObject,
                    startPositionAfterPadding = time ?: position
            )
        } ?: throw IllegalStateException("No TVOD Provider")
    }

    /**
     * Builds a new instance with the given active, secure and position. The tracking object is
     * always replaced with Screen.recoveringFromDisconnect, while the rental, session store and
     * broadcast helper are reused.
     */
    override fun withOptions(active: Boolean, secure: Boolean, position: Long): Playable {
        return TvodRentalStream(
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
                tvodFilmRental = tvodFilmRental,
                sessionPrefs = sessionPrefs,
                broadcastManagerProvider = broadcastManagerProvider
        )
    }

    /**
     * Binds the ZapiClient, SessionStore and broadcast helper once, so every rental stream it
     * creates shares them and callers supply only per-stream values.
     */
    class TvodRentalFactory(private val zapiClient: ZapiClient, private val sessionPrefs: SessionStore, private val broadcastManagerProvider: LocalBroadcastHelper) {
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
                tvodFilmRental: TvodFilmRental
        ): Playable {
            return TvodRentalStream(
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
                    tvodFilmRental = tvodFilmRental,
                    sessionPrefs = sessionPrefs,
                    broadcastManagerProvider = broadcastManagerProvider
            )
        }
    }
}
