/*
 * Requests a timeshift stream for one channel and turns the response into a Playable. The execute
 * method sends the channel id, the serialized stream types, an optional youth protection PIN, the
 * DRM and HDCP limits and the access label to watchTimeshift. It then passes the stream info and
 * the response flags to the timeshift factory. No request is made until the returned Single is
 * subscribed. The copyWithPin method builds an identical intent that carries a PIN, so the same
 * request can be repeated after PIN entry.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.types.TimeshiftStream
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.TrackingObjects

import app.channel.data.ChannelData
import app.player.host.Playable
import app.player.access.ChannelAccess

import io.reactivex.Single

/**
 * The PIN defaults to null, and startPositionInMs defaults to -1, which is passed to the factory
 * unchanged.
 */
class TimeshiftWatchIntent(
    val channelData: ChannelData,
    val streamType: StreamType,
    private val youthProtectionPin: String? = null,
    private val wifiOrBetterString: String,
    private val zapiInterface: ZapiApi,
    private val castStreamType: StreamType?,
    private val timeshiftRegisteredAtTimeInSecs: Int,
    private val startPositionInMs: Long = -1,
    val playWhenReady: Boolean,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val timeshiftPlayableFactory: TimeshiftStream.TimeshiftFactory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val streamParams: ChannelAccess.LiveAccess,
    private val useHttps: String
) : WatchIntent(isCasting, TrackingObjects.timeshift, trackingObject) {

    override val channelId: String get() {
        return channelData.cid
    }

    /**
     * Timeshift content always reports itself as zappable.
     */
    override fun isContentZappable(): Boolean {
        return true
    }

    /**
     * All constructor arguments are passed by position, so this call must follow the primary
     * constructor's parameter order, and any new parameter must be added here as well.
     */
    override fun copyWithPin(pin: String): WatchIntent {
        return TimeshiftWatchIntent(channelData, streamType, pin, wifiOrBetterString, zapiInterface, castStreamType,
            timeshiftRegisteredAtTimeInSecs, startPositionInMs, playWhenReady, isCasting, trackingObject,
            timeshiftPlayableFactory, maxDrmLevel, maxHdcpType, castMaxDrmLevel, castMaxHdcpType, streamParams,
            useHttps)
    }

    /**
     * A null cast stream type is sent as null in the request but is replaced by UNKNOWN for the
     * factory. The PIN timestamp is converted from seconds to milliseconds, so 90 becomes 90000.
     */
    override fun execute(): Single<Playable> {
        return zapiInterface.watchTimeshift(
            channelData.cid, streamType.serialized, youthProtectionPin, wifiOrBetterString,
            timeshiftRegisteredAtTimeInSecs, castStreamType?.serialized, maxDrmLevel, maxHdcpType, castMaxDrmLevel,
            castMaxHdcpType, streamParams.getLabel(), useHttps,
            // No audio-capability check exists in the app, so E-AC3 and AC3 are not requested.
            false, false
        )
            .map { watchResponse ->
                timeshiftPlayableFactory.create(watchResponse.streamInfo, streamType,
                    castStreamType ?: StreamType.UNKNOWN, playWhenReady,
                    watchResponse.pinRequiredAtTimestampInSeconds * 1000, isCasting, trackingObject,
                    watchResponse.usageLeft, watchResponse.isRegisterTimeshiftAllowed,
                    watchResponse.isDrmLimitApplied, startPositionInMs, channelData.channel,
                    startTime2 = 25000L)
            }
    }
}
