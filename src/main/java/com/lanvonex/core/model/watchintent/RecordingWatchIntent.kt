/*
 * Requests a stream for a stored recording and turns the answer into a Playable through the
 * injected RecordingPlayableFactory. execute identifies the content by the recording id alone. It
 * takes the playback start from the explicit startPositionAfterPadding or, failing that, from the
 * recording's saved progress. copyWithPin rebuilds the intent with a youth-protection pin, and
 * TrackingObjects.pvr is handed to WatchIntent.
 */
package com.lanvonex.core.model.watchintent

import app.channel.data.ChannelData
import app.player.host.Playable
import app.player.access.ChannelAccess.LiveAccess
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.service.response.WatchResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.util.TrackingObjects
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Unlike RecallWatchIntent, castStreamType comes before wifiOrBetterString here. playWhenReady has
 * no default, so callers must pass it.
 */
class RecordingWatchIntent(
    private val zapiInterface: ZapiApi,
    private val channelData: ChannelData,
    val recordingInfo: RecordingInfo,
    val streamType: StreamType,
    private val castStreamType: StreamType?,
    private val wifiOrBetterString: String,
    private val youthProtectionPin: String? = null,
    val startPositionAfterPadding: Long = -1,
    val playWhenReady: Boolean,
    casting: Boolean,
    trackingObject: TrackingObject?,
    private val recordingPlayableFactory: RecordingPlayable.RecordingPlayableFactory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val streamParams: LiveAccess,
    private val useHttps: String
) : WatchIntent(casting, TrackingObjects.pvr, trackingObject) {

    /**
     * Sends the same stream, DRM and HTTPS arguments as the recall intent, but uses the recording
     * id in place of the channel and program ids.
     */
    override fun execute(): Single<Playable> {
        val ssoWatchCall = zapiInterface.watchRecording(
            recordingInfo.id,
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
        // The position is resolved only when the response arrives. A start of 120000 ms is used as
        // given, while -1 defers to calculateStartPosition.
        return ssoWatchCall.map(Function<WatchResponse, Playable> { watchResponse ->
            recordingPlayableFactory.create(
                streamInfo = watchResponse.streamInfo,
                streamType = streamType,
                castStreamType = castStreamType
                    ?: StreamType.UNKNOWN,
                watchAt = watchResponse.pinRequiredAtTimestampInSeconds.toLong() * 1000,
                forceDisableDpUseCase = isCasting,
                trackingObject = trackingObject,
                clockTime = watchResponse.usageLeft,
                // -1 means no explicit start position was given
                position = if (startPositionAfterPadding != -1L) startPositionAfterPadding else calculateStartPosition(),
                timeShift = playWhenReady,
                forceSurfaceView = watchResponse.isRegisterTimeshiftAllowed,
                lowLatency = watchResponse.isDrmLimitApplied,
                recordingInfo = recordingInfo,
                initialPlayback = true
            )
        })
    }

    /**
     * Nullable because it is read from the recording, not from channelData.
     */
    override val channelId: String?
        get() = recordingInfo.cid

    /**
     * Arguments follow this constructor's own order, with the new pin in the youthProtectionPin
     * slot.
     */
    override fun copyWithPin(pin: String): RecordingWatchIntent {
        return RecordingWatchIntent(
            zapiInterface, channelData, recordingInfo, streamType, castStreamType, wifiOrBetterString,
            pin, startPositionAfterPadding, playWhenReady, isCasting, trackingObject, recordingPlayableFactory,
            maxDrmLevel, maxHdcpType, castMaxDrmLevel, castMaxHdcpType, streamParams, useHttps
        )
    }

    /**
     * Recordings report themselves as not zappable.
     */
    override fun isContentZappable(): Boolean = false

    // Restarts from the beginning once the saved position has reached the end of the recording.
    private fun calculateStartPosition(): Long {
        // Checks positionInMillis against endInMillis and otherwise resumes from
        // recordingPositionInMillis. For example, positionInMillis 5000 with endInMillis 4000
        // gives 0.
        return if (recordingInfo.positionInMillis >= recordingInfo.endInMillis)
            0
        else
            recordingInfo.recordingPositionInMillis
    }
}
