/*
 * Requests a VOD trailer stream and turns the server reply into a playable one. execute calls
 * watchVodTrailer with the trailer id, its teasable type and the stream types. It then passes the
 * reply's stream info and its timeshift and DRM flags to the trailer factory. Unlike the movie
 * intent, the start position is not adjusted, no audio language is set, and the base class gets no
 * tracking action.
 */
package com.lanvonex.core.model.watchintent

import app.player.host.Playable
import app.player.access.ChannelAccess
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.player.types.VodTrailerStream
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.Tracking.TrackingObject
import io.reactivex.Single

class VodTrailerWatchIntent(
    private val vodTrailerInfo: VodTrailerInfo,
    private val zapiInterface: ZapiApi,
    private val streamType: StreamType,
    private val castStreamType: StreamType?,
    isCasting: Boolean,
    trackingObject: TrackingObject?,
    private val startPosition: Long = -1,
    private val vodTrailerPlayableFactory: VodTrailerStream.Factory,
    private val useHttps: String,
    private val streamParams: ChannelAccess.UnavailableAccess
) : WatchIntent(isCasting, null, trackingObject) {

    override fun execute(): Single<Playable> {
        return zapiInterface.watchVodTrailer(
            vodTrailerInfo.id,
            vodTrailerInfo.teasableType.serialized,
            streamType.serialized,
            castStreamType?.serialized,
            useHttps,
            // No audio-capability check exists in the app, so E-AC3 and AC3 are not requested.
            false,
            false
        ).map {
            // startPosition is passed on unchanged, so the default -1 reaches the factory as is; a
            // null cast type becomes StreamType.UNKNOWN.
            vodTrailerPlayableFactory.create(
                it.streamInfo,
                streamType,
                castStreamType ?: StreamType.UNKNOWN,
                null,
                isCasting,
                trackingObject,
                null,
                startPosition,
                true,
                null,
                it.isRegisterTimeshiftAllowed,
                it.isDrmLimitApplied,
                vodTrailerInfo
            )
        }
    }

    override val channelId: String? get() {
        return null
    }

    override fun isContentZappable(): Boolean {
        return false
    }

    override fun copyWithPin(pin: String): WatchIntent? {
        return null
    }
}
