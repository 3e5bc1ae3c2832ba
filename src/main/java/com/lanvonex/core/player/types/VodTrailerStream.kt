/*
 * Wraps a VOD trailer as a Playable built from a single VodTrailerInfo. That object serves as the
 * program info, the equality key and the watch intent content. No progress or language value is
 * stored, so the stream needs no status repository. withOptions copies the stream, and the Factory
 * supplies only the ZapiClient.
 */
package com.lanvonex.core.player.types

import androidx.fragment.app.Fragment
import app.player.host.Playable
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.util.Tracking
import io.reactivex.Single
import org.joda.time.Duration

@Suppress("MemberVisibilityCanPrivate", "unused")
class VodTrailerStream(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    timeshift: Boolean,
    prePadding: Long?,
    secure: Boolean,
    trackingObject: Tracking.TrackingObject?,
    clockTime: Duration?,
    startTime: Long,
    sessionKey: String?,
    supportsHevc: Boolean,
    trackAuthorization: Boolean,
    zapiClient: ZapiClient,
    val trailerInfo: VodTrailerInfo
) : Playable(
    streamInfo,
    streamType,
    castStreamType,
    zapiClient,
    timeshift,
    prePadding,
    secure,
    trackingObject,
    clockTime,
    startTime,
    sessionKey,
    supportsHevc,
    trackAuthorization
) {

    /**
     * onPlaybackStarted reports this content type.
     */
    @Suppress("PrivatePropertyName")
    private val CONTENT_TYPE = "VOD_TRAILER"
    @Suppress("MemberVisibilityCanBePrivate")
    private val IS_SEEKABLE = true

    override fun onPlaybackStarted(): String {
        return CONTENT_TYPE
    }

    override val channelId: String? = null

    override fun updateZapiProgress(vodfinished: Boolean, position: Long) {
        // trailers don't store a watch position
    }

    /**
     * Always true, through IS_SEEKABLE; isVod below is always false.
     */
    override val isLive: Boolean get() {
        return IS_SEEKABLE
    }

    override val isVod: Boolean get() {
        return false
    }

    override fun setTrackingKey(fsk: String?) {
        // no-op for trailer
    }

    override fun createFragment(zoomFactor: Int, programInfo: ProgramInfo): Fragment? {
        return null
    }

    override fun loadProgramBaseInfo(epgRepository: EpgCache): Single<ProgramBaseInfo> {
        // The trailer info is returned directly as the ProgramBaseInfo in a completed Single,
        // without an EPG lookup.
        val info = trailerInfo
        return Single.just(info)
    }

    override fun isSameAs(other: Playable): Boolean {
        // Two trailer streams match when their trailerInfo values are equal by equals.
        return other is VodTrailerStream && trailerInfo == other.trailerInfo
    }

    override fun createWatchIntentParams(startTime: Long?): WatchIntentParams {
        // A null startTime falls back to the current position.
        return VodTrailerWatchIntentParams(trailerInfo, trackingObject, startTime ?: position)
    }

    override fun withOptions(
        secure: Boolean,
        timeshift: Boolean,
        startTime: Long
    ): Playable {
        // Passes startOffset as prePadding and isActive and isSecure as supportsHevc and
        // trackAuthorization. The tracking object is replaced with
        // Tracking.Screen.recoveringFromDisconnect.
        return VodTrailerStream(
            streamInfo, streamType, castStreamType, timeshift, startOffset,
            secure, Tracking.Screen.recoveringFromDisconnect, clockTime, startTime, sessionKey,
            isActive, isSecure, zapiClient, trailerInfo
        )
    }

    /**
     * Only a ZapiClient is injected. The defaults are null prePadding, secure false, startTime -1
     * and timeshift true.
     */
    class Factory(private val zapiClient: ZapiClient) {

        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType,
            castStreamType: StreamType,
            prePadding: Long? = null,
            secure: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            clockTime: Duration? = null,
            startTime: Long = -1,
            timeshift: Boolean = true,
            sessionKey: String? = null,
            supportsHevc: Boolean,
            trackAuthorization: Boolean,
            trailerInfo: VodTrailerInfo
        ): Playable {
            return VodTrailerStream(
                streamInfo,
                streamType,
                castStreamType,
                timeshift,
                prePadding,
                secure,
                trackingObject,
                clockTime,
                startTime,
                sessionKey,
                supportsHevc,
                trackAuthorization,
                zapiClient,
                trailerInfo
            )
        }
    }
}
