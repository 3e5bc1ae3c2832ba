/*
 * Turns a VOD episode into a playable stream. execute asks watchVodVideo for the stream, using the
 * term token from vodStatus before the episode's own token. It then passes the stream info,
 * response flags and a start position to the injected factory. The start position is computed when
 * the response is mapped: an explicit value is used as given, and -1 resumes from the saved
 * position unless that position is past 95 percent of the episode's duration.
 */
package com.lanvonex.core.model.watchintent

import app.player.host.Playable
import app.player.access.ChannelAccess.UnavailableAccess
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.player.types.VodEpisodeStream
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.util.TrackingObjects
import io.reactivex.Single

class VodEpisodeWatchIntent internal constructor(
    private val vodEpisodePlayableData: VodEpisodePlayableData,
    private val vodStatus: VodStatus?,
    private val zapiInterface: ZapiApi,
    private val streamType: StreamType,
    private val castStreamType: StreamType?,
    isAutoPlay: Boolean,
    trackingObject: TrackingObject?,
    private val startPosition: Long = -1L,
    private val vodMoviePlayableFactory: VodEpisodeStream.Factory,
    private val useHttps: String,
    private val streamParams: UnavailableAccess
) : WatchIntent(isAutoPlay, TrackingObjects.vodMovie, trackingObject) {

    // -1 resumes from the stored position, unless the episode is already nearly watched
    private val actualStartPosition: Long
        get() {
            return if (startPosition == -1L) {
                // The saved position is in seconds and becomes milliseconds here; a null status
                // gives 0, for example 120 s becomes 120000 ms.
                val startPosition = (vodStatus?.positionInSeconds ?: 0L) * 1000L
                // For a 3000000 ms episode the threshold is 2850000, so a saved 2900000 restarts
                // at 0 and a saved 1000000 resumes there.
                if (isPositionAfterWatchedThreshold(startPosition)) 0 else startPosition
            } else {
                startPosition
            }
        }

    private fun isPositionAfterWatchedThreshold(startPosition: Long): Boolean {
        // A Long times a Double gives a Double threshold. The comparison is strict, so a position
        // exactly at 95 percent still resumes.
        val watchedThreshold = (vodEpisodePlayableData.durationInMillis * WATCHED_THRESHOLD)
        return startPosition > watchedThreshold
    }

    override val channelId: String?
        get() = null

    override fun execute(): Single<Playable> {
        // A missing castStreamType is sent to the server as null, but the factory below receives
        // StreamType.UNKNOWN instead.
        return zapiInterface.watchVodVideo(
            teasableId = vodEpisodePlayableData.id,
            teasableType = TeasableType.VOD_EPISODE.serialized,
            termToken = vodStatus?.termToken ?: vodEpisodePlayableData.token,
            streamType = streamType.serialized,
            castStreamType = castStreamType?.serialized,
            httpsWatchUrls = useHttps,
            // No audio-capability check exists in the app, so E-AC3 and AC3 are not requested.
            enableEAc3 = false,
            enableAc3 = false
        )
            .map { watchResponse ->
                vodMoviePlayableFactory.create(
                    watchResponse.streamInfo,
                    streamType,
                    (castStreamType ?: StreamType.UNKNOWN),
                    null,
                    isCasting,
                    trackingObject,
                    null,
                    actualStartPosition,
                    true,
                    vodStatus?.audioLanguageCode,
                    watchResponse.isRegisterTimeshiftAllowed,
                    watchResponse.isDrmLimitApplied,
                    vodEpisodePlayableData,
                    vodStatus
                )
            }
    }

    override fun copyWithPin(pin: String) = null

    override fun isContentZappable(): Boolean
        = false

    companion object {
        /**
         * Fraction of durationInMillis past which a saved position counts as watched.
         */
        private const val WATCHED_THRESHOLD = 0.95
    }
}
