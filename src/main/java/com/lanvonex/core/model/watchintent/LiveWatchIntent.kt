/*
 * Turns a live-channel request into a playable. execute sends the channel id, the requested and
 * cast stream types, an optional youth-protection PIN, the DRM and HDCP limits and the access
 * label to watchLive, then maps the response into a playable through the injected factory. Every
 * request parameter is fixed in the constructor. copyWithPin is how a request is repeated with an
 * entered PIN: it builds a new intent that differs only in that PIN. equals and hashCode compare
 * intents by their request parameters.
 */
package com.lanvonex.core.model.watchintent

import app.channel.data.ChannelData
import app.player.host.Playable
import app.player.access.ChannelAccess.LiveAccess
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.types.LiveStreamPlayable
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.TrackingObjects
import io.reactivex.Single

/**
 * Registers with the base class as live tracking; the casting flag and tracking object passed here
 * are read back later as isCasting and trackingObject.
 */
class LiveWatchIntent(
    private val zapiInterface: ZapiApi,
    val channelData: ChannelData,
    val streamType: StreamType,
    private val wifiOrBetterString: String,
    private val castStreamType: StreamType?,
    private val youthProtectionPin: String? = null,
    casting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val livePlayableFactory: LiveStreamPlayable.LiveStreamPlayableFactory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val streamParams: LiveAccess,
    private val useHttps: String
) : WatchIntent(casting, TrackingObjects.live, trackingObject) {

    /**
     * Taken from the channel data, so it always matches the cid sent in the watch call.
     */
    override val channelId: String
        get() = channelData.cid

    override fun execute(): Single<Playable> {
        // castStreamType?.serialized sends null when no cast stream type is set, and
        // youthProtectionPin is null unless the intent was built with a PIN, for example by
        // copyWithPin.
        val watchObservable = zapiInterface.watchLive(
            channelData.cid,
            streamType.serialized,
            youthProtectionPin,
            wifiOrBetterString,
            castStreamType?.serialized,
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

        // Each response becomes one playable. The PIN timestamp is converted by multiplying by
        // 1000, so 90 seconds becomes 90000 milliseconds. The usage left, timeshift and DRM-limit
        // flags are copied straight from the response.
        return watchObservable.map { watchResponse ->
            livePlayableFactory.create(
                watchResponse.streamInfo,
                streamType,
                castStreamType,
                // seconds to milliseconds
                watchResponse.pinRequiredAtTimestampInSeconds * 1000,
                isCasting,
                trackingObject,
                watchResponse.usageLeft,
                0,
                false,
                null,
                watchResponse.isRegisterTimeshiftAllowed,
                watchResponse.isDrmLimitApplied,
                channelData.channel,
                // initialPlayback: a playable built from a watch call is the initial playback;
                // only its copies are not.
                true
            )
        }
    }

    override fun isContentZappable(): Boolean
        = true

    /**
     * Passes on every constructor argument unchanged except the PIN, which is replaced, so the
     * repeated watch call matches the first one apart from the PIN.
     */
    override fun copyWithPin(pin: String) = LiveWatchIntent(
        zapiInterface,
        channelData,
        streamType,
        wifiOrBetterString,
        castStreamType,
        pin,
        isCasting,
        trackingObject,
        livePlayableFactory,
        maxDrmLevel,
        maxHdcpType,
        castMaxDrmLevel,
        castMaxHdcpType,
        streamParams,
        useHttps
    )

    /**
     * Compares the request parameters one by one, so an intent and its copyWithPin result are
     * unequal whenever the PINs differ. useHttps, the casting flag and the tracking object are not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses a javaClass comparison rather than an is check, so an instance of any other class,
        // subclasses included, is never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as LiveWatchIntent

        if (zapiInterface != other.zapiInterface) return false
        if (channelData != other.channelData) return false
        if (streamType != other.streamType) return false
        if (wifiOrBetterString != other.wifiOrBetterString) return false
        if (castStreamType != other.castStreamType) return false
        if (youthProtectionPin != other.youthProtectionPin) return false
        if (livePlayableFactory != other.livePlayableFactory) return false
        if (maxDrmLevel != other.maxDrmLevel) return false
        if (maxHdcpType != other.maxHdcpType) return false
        if (castMaxDrmLevel != other.castMaxDrmLevel) return false
        if (castMaxHdcpType != other.castMaxHdcpType) return false
        if (streamParams != other.streamParams) return false

        return true
    }

    /**
     * Hashes the same fields as equals, in the same order, with 31 as the multiplier and 0 for a
     * null cast stream type or PIN, so equal intents get equal hashes.
     */
    override fun hashCode(): Int {
        var result = zapiInterface.hashCode()
        result = 31 * result + channelData.hashCode()
        result = 31 * result + streamType.hashCode()
        result = 31 * result + wifiOrBetterString.hashCode()
        result = 31 * result + (castStreamType?.hashCode() ?: 0)
        result = 31 * result + (youthProtectionPin?.hashCode() ?: 0)
        result = 31 * result + livePlayableFactory.hashCode()
        result = 31 * result + maxDrmLevel.hashCode()
        result = 31 * result + maxHdcpType.hashCode()
        result = 31 * result + castMaxDrmLevel.hashCode()
        result = 31 * result + castMaxHdcpType.hashCode()
        result = 31 * result + streamParams.hashCode()
        return result
    }
}
