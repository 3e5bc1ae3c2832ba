/*
 * Requests an ad-supported video stream from the Zapi service and turns the response into a
 * playable. execute() sends the video token, the optional youth protection pin, the stream types
 * and the device and cast DRM and HDCP limits. It then maps the single watch response through the
 * injected factory, together with this intent's own stream, cast and start settings. copyWithPin
 * rebuilds the intent with the same settings plus a pin, so that a later execute sends the pin.
 */
package com.lanvonex.core.model.watchintent

import app.player.host.Playable
import app.player.access.ChannelAccess
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.types.AvodPlayable
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.ThumbnailUrlBuilder
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.TrackingObjects
import io.reactivex.Single

/**
 * By default there is no pin, playWhenReady is false and the start position is -1. The start
 * position goes to the factory unchanged as startOffset.
 */
class AvodWatchIntent(
    private val zapiInterface: ZapiApi,
    val avodVideo: AvodVideo,
    val streamType: StreamType,
    private val castStreamType: StreamType?,
    private val youthProtectionPin: String? = null,
    val playWhenReady: Boolean = false,
    val startPositionAfterPadding: Long = -1L,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val avodPlayableFactory: AvodPlayable.AvodPlayableFactory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val zapiImageUrlFactory: ThumbnailUrlBuilder,
    private val useHttps: String,
    private val streamParams: ChannelAccess.UnavailableAccess
) : WatchIntent(isCasting, TrackingObjects.avod, trackingObject) {

    /**
     * Always null, so this intent reports no channel. The Nothing? type lets the property hold
     * only null.
     */
    override val channelId: Nothing?
        get() = null

    override fun isContentZappable(): Boolean
        = false

    /**
     * The response is converted inside map, so an error from watchAvod reaches the subscriber
     * without a playable being created. The request gets a null cast type, but the factory gets
     * StreamType.UNKNOWN instead. pinRequiredAtTimestampInSeconds is multiplied by 1000 for
     * position, so 90 becomes 90000.
     */
    override fun execute(): Single<Playable> {
        // Cast stream type is sent as null when absent.
        return zapiInterface.watchAvod(
            avodVideo.token,
            youthProtectionPin,
            streamType.serialized,
            castStreamType?.serialized,
            maxDrmLevel,
            maxHdcpType,
            castMaxDrmLevel,
            castMaxHdcpType,
            useHttps,
            // No audio-capability check exists in the app, so E-AC3 and AC3 are not requested.
            false,
            false
        )
            .map { watchResponse ->
                avodPlayableFactory.create(
                    streamInfo = watchResponse.streamInfo,
                    streamType = streamType,
                    castStreamType = castStreamType ?: StreamType.UNKNOWN,
                    position = watchResponse.pinRequiredAtTimestampInSeconds * 1000,
                    active = isCasting,
                    trackingObject = trackingObject,
                    startTime = watchResponse.usageLeft,
                    startOffset = startPositionAfterPadding,
                    timeshift = playWhenReady,
                    secure = watchResponse.isRegisterTimeshiftAllowed,
                    lowLatency = watchResponse.isDrmLimitApplied,
                    avodVideo = avodVideo,
                    zapiImageUrlFactory = zapiImageUrlFactory
                )
            }
    }

    /**
     * Returns a new intent with every field equal to this one except youthProtectionPin. Executing
     * the copy therefore repeats the same request with the given pin.
     */
    override fun copyWithPin(pin: String): AvodWatchIntent {
        return AvodWatchIntent(
            zapiInterface = zapiInterface,
            avodVideo = avodVideo,
            streamType = streamType,
            castStreamType = castStreamType,
            youthProtectionPin = pin,
            playWhenReady = playWhenReady,
            startPositionAfterPadding = startPositionAfterPadding,
            isCasting = isCasting,
            trackingObject = trackingObject,
            avodPlayableFactory = avodPlayableFactory,
            maxDrmLevel = maxDrmLevel,
            maxHdcpType = maxHdcpType,
            castMaxDrmLevel = castMaxDrmLevel,
            castMaxHdcpType = castMaxHdcpType,
            zapiImageUrlFactory = zapiImageUrlFactory,
            useHttps = useHttps,
            streamParams = streamParams
        )
    }
}
