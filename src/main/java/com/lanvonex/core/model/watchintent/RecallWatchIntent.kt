/*
 * Requests a stream for a recall program from the backend and turns the answer into a Playable.
 * execute chooses the selective or the regular recall endpoint based on isSelective and sends both
 * the same channel, program, stream and DRM arguments. It then maps the WatchResponse through the
 * injected RecallPlayableFactory. copyWithPin rebuilds the intent with every stored value plus a
 * pin, so the same request can be repeated with a youth-protection pin.
 */
package com.lanvonex.core.model.watchintent

import app.channel.data.ChannelData
import app.player.host.Playable
import app.player.access.ChannelAccess.LiveAccess
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.types.RecallPlayable
import com.lanvonex.core.service.response.WatchResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.util.TrackingObjects
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Holds everything one recall request needs. casting and trackingObject go to WatchIntent together
 * with TrackingObjects.recall, and the other values are kept for execute and copyWithPin.
 * startPositionAfterPadding defaults to -1 and is passed unchanged as the playable's position.
 */
class RecallWatchIntent(
    private val zapiInterface: ZapiApi,
    private val isSelective: Boolean,
    val programInfo: ProgramInfo,
    val channelData: ChannelData,
    val streamType: StreamType,
    private val wifiOrBetterString: String,
    private val castStreamType: StreamType?,
    private val youthProtectionPin: String? = null,
    val playWhenReady: Boolean = false,
    private val startPositionAfterPadding: Long = -1,
    casting: Boolean,
    trackingObject: TrackingObject?,
    private val recallPlayableFactory: RecallPlayable.RecallPlayableFactory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val streamParams: LiveAccess,
    private val useHttps: String
) : WatchIntent(casting, TrackingObjects.recall, trackingObject) {

    /**
     * Builds the backend call and returns it mapped to a Playable. An error from the call reaches
     * the caller through the returned Single, because map only transforms successful values.
     */
    override fun execute(): Single<Playable> {
        // Both branches take identical arguments in identical order, so a new parameter must be
        // added to both calls.
        val ssoWatchCall = if (isSelective) {
            zapiInterface.watchSelectiveRecall(
                channelData.cid,
                programInfo.programId,
                streamType.serialized,
                youthProtectionPin,
                wifiOrBetterString,
                castStreamType?.serialized ?: null,
                maxDrmLevel,
                maxHdcpType,
                castMaxDrmLevel,
                castMaxHdcpType,
                streamParams.getLabel(),
                useHttps,
                // No audio-capability check exists in the app, so E-AC3 and AC3 are not requested.
                false,
                false
            )
        } else {
            zapiInterface.recallWatch(
                channelData.cid,
                programInfo.programId,
                streamType.serialized,
                youthProtectionPin,
                wifiOrBetterString,
                castStreamType?.serialized ?: null,
                maxDrmLevel,
                maxHdcpType,
                castMaxDrmLevel,
                castMaxHdcpType,
                streamParams.getLabel(),
                useHttps,
                // No audio-capability check exists in the app, so E-AC3 and AC3 are not requested.
                false,
                false
            )
        }

        // The cast stream type falls back to StreamType.UNKNOWN when none was given. The pin
        // timestamp is converted from seconds to milliseconds, so 90 becomes 90000.
        // initialPlayback is always true for a playable made here.
        return ssoWatchCall.map(Function<WatchResponse, Playable> { watchResponse ->
            recallPlayableFactory.create(
                streamInfo = watchResponse.streamInfo,
                streamType = streamType,
                castStreamType = castStreamType
                    ?: StreamType.UNKNOWN,
                watchAt = watchResponse.pinRequiredAtTimestampInSeconds.toLong() * 1000,
                forceDisableDpUseCase = isCasting,
                trackingObject = trackingObject,
                clockTime = watchResponse.usageLeft,
                position = startPositionAfterPadding,
                timeShift = playWhenReady,
                forceSurfaceView = watchResponse.isRegisterTimeshiftAllowed,
                lowLatency = watchResponse.isDrmLimitApplied,
                programInfo = programInfo,
                initialPlayback = true
            )
        })
    }

    override val channelId: String
        get() = channelData.cid

    /**
     * Arguments are positional and must follow the constructor order. The new pin takes the
     * youthProtectionPin slot, and isCasting is passed back as casting.
     */
    override fun copyWithPin(pin: String): RecallWatchIntent =
        RecallWatchIntent(
            zapiInterface, isSelective, programInfo, channelData, streamType,
            wifiOrBetterString, castStreamType, pin, playWhenReady, startPositionAfterPadding,
            isCasting, trackingObject, recallPlayableFactory, maxDrmLevel, maxHdcpType,
            castMaxDrmLevel, castMaxHdcpType, streamParams, useHttps
        )

    /**
     * Recall content reports itself as zappable, unlike recordings.
     */
    override fun isContentZappable(): Boolean = true
}
