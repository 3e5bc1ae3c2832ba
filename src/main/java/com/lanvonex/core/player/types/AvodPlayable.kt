/*
 * Models an ad-supported video as a Playable. It passes its stream settings to the base class, and
 * it draws its title, images, duration, details screen and watch-intent params from the wrapped
 * avodVideo instead of from EPG data. Progress reporting and tracking-key updates do nothing. The
 * nested factory holds the shared client and fragment factory, so callers supply only per-stream
 * values.
 */
package com.lanvonex.core.player.types

import androidx.fragment.app.Fragment

import app.player.host.Playable
import app.details.FragmentFactory

import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.AvodVideoInfo
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.util.ThumbnailUrlBuilder
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.LogoResolution as WatermarkResolution

import org.joda.time.Duration

import io.reactivex.Single

class AvodPlayable(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    timeshift: Boolean,
    position: Long?,
    active: Boolean,
    trackingObject: Tracking.TrackingObject?,
    startTime: Duration?,
    startOffset: Long,
    sessionKey: String?,
    secure: Boolean,
    lowLatency: Boolean,
    zapiClient: ZapiClient,
    val avodVideo: AvodVideo,

    private val detailsFragmentFactory: FragmentFactory,
    private val zapiImageUrlFactory: ThumbnailUrlBuilder,
) : Playable(
    streamInfo,
    streamType,
    castStreamType,
    zapiClient,
    timeshift,
    position,
    active,
    trackingObject,
    startTime,
    startOffset,
    sessionKey,
    secure,
    lowLatency
) {
    override val seekable = true

    override val isVod = false

    override fun onPlaybackStarted(): String = "AVOD"

    /**
     * Left empty, so this playable sends no progress updates whatever force and progress are.
     */
    override fun updateZapiProgress(force: Boolean, progress: Long) {}

    override fun withOptions(
        newIsActive: Boolean,
        timeshift: Boolean,
        startOffset: Long,
    ): Playable {
        // Builds a fresh instance rather than copying this one, and keeps the same video and
        // stream data. The tracking object is replaced with the recovering-from-disconnect screen,
        // and the current clockTime becomes the start time.
        return AvodPlayable(
            streamInfo,
            streamType,
            castStreamType,
            timeshift,
            this.startOffset,
            newIsActive,
            Tracking.Screen.recoveringFromDisconnect,
            this.clockTime,
            startOffset,
            sessionKey,
            isActive,
            isSecure,
            zapiClient,
            avodVideo,
            detailsFragmentFactory,
            zapiImageUrlFactory
        )
    }

    /**
     * Built synchronously from avodVideo with no EPG lookup. The logo URL comes from the brand
     * logo token, and the duration is converted from seconds to milliseconds, so 95 s becomes
     * 95000.
     */
    override fun loadProgramBaseInfo(epgRepository: EpgCache): Single<ProgramBaseInfo> =
        Single.just(
            AvodVideoInfo(
                avodVideo.title,
                avodVideo.subtitle,
                zapiImageUrlFactory.buildLogoUrl(
                    avodVideo.brandLogoToken,
                    WatermarkResolution.NoneLogoResolution(true)
                ),
                avodVideo.imageToken,
                avodVideo.durationInSec * 1000
            )
        )

    override fun getCategory3Id(): String? = null

    /**
     * Two AVOD playables count as the same content when their video tokens match, even if their
     * stream options differ. A Playable of any other type never matches.
     */
    override fun isSameAs(playable: Playable): Boolean =
        playable is AvodPlayable && avodVideo.token == playable.avodVideo.token

    /**
     * The seek point goes to the details fragment together with the video itself.
     */
    override fun createFragment(seekPoint: Int, programInfo: ProgramInfo): Fragment? =
        detailsFragmentFactory.createFragment(avodVideo, seekPoint)

    override fun setTrackingKey(trackingKey: String?) {}

    /**
     * An explicit startPoint wins, and a null one falls back to this playable's stored position.
     */
    override fun createWatchIntentParams(startPoint: Long?): WatchIntentParams =
        AvodWatchIntentParams(
            avodVideo = avodVideo,
            trackingObject = trackingObject,
            startPositionAfterPadding = startPoint ?: position,
            playWhenReady = isTimeshift
        )

    /**
     * Holds the dependencies shared by every AVOD playable, and create fills in the rest. By
     * default the playable is inactive and timeshift-enabled, with no position, tracking, start
     * time or session key, and a start offset of -1.
     */
    class AvodPlayableFactory(
        private val zapiClient: ZapiClient,
        private val detailsFragmentFactory: FragmentFactory
    ) {

        @Suppress("LongParameterList")
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType,
            castStreamType: StreamType,
            position: Long? = null,
            active: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            startTime: Duration? = null,
            startOffset: Long = -1L,
            timeshift: Boolean = true,
            sessionKey: String? = null,
            secure: Boolean,
            lowLatency: Boolean,
            avodVideo: AvodVideo,
            zapiImageUrlFactory: ThumbnailUrlBuilder
        ): Playable = AvodPlayable(
            streamInfo,
            streamType,
            castStreamType,
            timeshift,
            position,
            active,
            trackingObject,
            startTime,
            startOffset,
            sessionKey,
            secure,
            lowLatency,
            zapiClient,
            avodVideo,
            detailsFragmentFactory,
            zapiImageUrlFactory
        )
    }
}
