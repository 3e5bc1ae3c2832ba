/*
 * Builds the playback request for a VOD movie and turns the server reply into a playable stream.
 * execute calls watchVodVideo with the movie id, term token and stream types. It then hands the
 * reply's stream info and its timeshift and DRM flags to the factory, together with a resume
 * position and the status's audio language. The resume position is the explicit one, or the saved
 * status position when it is -1. Instances have no channel id, are not zappable and return null
 * for a PIN copy.
 */
package com.lanvonex.core.model.watchintent

import app.player.host.Playable
import app.player.access.ChannelAccess
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.player.types.VodMovieStream
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.util.TrackingObjects
import io.reactivex.Single

/**
 * A startPosition of -1 marks that no explicit position was given; svodTerm, when set, takes
 * priority over vodStatus for the term token.
 */
class VodMovieWatchIntent(
    private val vodMovie: VodMovie,
    private val vodStatus: VodStatus?,
    private val svodTerm: Term?,
    private val zapiInterface: ZapiApi,
    private val streamType: StreamType,
    private val castStreamType: StreamType?,
    isCasting: Boolean,
    trackingObject: TrackingObject?,
    private val startPosition: Long = -1,
    private val vodMoviePlayableFactory: VodMovieStream.Factory,
    private val useHttps: String,
    private val streamParams: ChannelAccess.UnavailableAccess
) : WatchIntent(isCasting, TrackingObjects.vodMovie, trackingObject) {

    override fun execute(): Single<Playable> {
        // No audio-capability check exists in the app, so E-AC3 and AC3 are not requested.
        return zapiInterface
            .watchVodVideo(
                vodMovie.id, TeasableType.VOD_MOVIE.serialized, getTermToken(vodStatus), streamType.serialized, castStreamType?.serialized,
                useHttps, false, false
            )
            .map {
                // A null castStreamType reaches the factory as StreamType.UNKNOWN.
                vodMoviePlayableFactory.create(
                    it.streamInfo,
                    streamType,
                    castStreamType ?: StreamType.UNKNOWN,
                    null,
                    isCasting,
                    trackingObject,
                    null,
                    getStartPosition(),
                    true,
                    vodStatus?.audioLanguageCode,
                    it.isRegisterTimeshiftAllowed,
                    it.isDrmLimitApplied,
                    vodMovie,
                    vodStatus,
                    svodTerm
                )
            }
    }

    override val channelId: String? get() {
        return null
    }

    override fun isContentZappable(): Boolean {
        return false
    }

    /**
     * Start position in milliseconds: the given one, or else the position saved in the VOD status
     * (0 if there is none or the movie was already watched past the threshold).
     */
    private fun getStartPosition(): Long {
        var position = startPosition
        // Any other value, including 0, is used as given and the status is ignored.
        if (position == -1L) {
            val positionInMilliSeconds = (vodStatus?.positionInSeconds ?: 0L) * 1000
            position = if (isPositionAfterWatchedThreshold(positionInMilliSeconds)) {
                0
            } else {
                positionInMilliSeconds
            }
        }
        return position
    }

    private fun isPositionAfterWatchedThreshold(position: Long): Boolean {
        // Integer division truncates. 5,730 s is 5,730,000 ms, which gives 95 minutes; with a
        // 100-minute runtime that is not above 95.0, so playback resumes. 5,760 s gives 96, so
        // playback restarts at 0.
        val minutesRun = position / (60 * 1000)
        val totalRuntime = vodMovie.runtimeInMinutes
        return minutesRun > totalRuntime * WATCHED_THRESHOLD
    }

    private fun getTermToken(status: VodStatus?): String? {
        // The subscription term's token wins, the status token is the fallback, and null is sent
        // when both are missing.
        return svodTerm?.token ?: status?.termToken
    }

    override fun copyWithPin(pin: String): WatchIntent? {
        return null
    }

    companion object {
        private const val WATCHED_THRESHOLD = 0.95
    }
}
