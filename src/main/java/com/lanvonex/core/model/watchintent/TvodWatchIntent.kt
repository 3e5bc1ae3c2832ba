/*
 * Base class for rental watch intents. execute sends the subclass's video token, the stream type,
 * the provider and useHttps to watchRental, then gives the response to the subclass's
 * createPlayable to build the Playable. Subclasses supply the token, initial audio track, start
 * position and playable creation. This base class gives a null channel id, makes no PIN copies and
 * reports content as not zappable.
 */
package com.lanvonex.core.model.watchintent

import app.player.host.Playable
import app.player.access.ChannelAccess.UnavailableAccess
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.service.response.WatchResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.Tracking.TrackingObject
import io.reactivex.Single

abstract class TvodWatchIntent(
    val zapiInterface: ZapiApi,
    val tvodProvider: String,
    streamType: StreamType,
    shouldUseFallback: Boolean,
    trackingObject: TrackingObject?,
    fallbackTrackingObject: TrackingObject?,
    protected val startPosition: Long = -1,
    private val useHttps: String,
    private val streamParams: UnavailableAccess
) : WatchIntent(shouldUseFallback, fallbackTrackingObject, trackingObject) {
    /**
     * Assigned in the init block from the constructor parameter of the same name.
     */
    val streamType: StreamType
    abstract fun getVideoToken(): String
    abstract fun getInitialAudioTrack(): String?
    abstract fun getStartPosition(position: Long): Long
    abstract fun createPlayable(watchResponse: WatchResponse): Playable
    override fun execute(): Single<Playable> {
        // The arguments are positional, so their order must follow watchRental's signature. The
        // Single emits the Playable from createPlayable or fails with the request's error.
        return zapiInterface.watchRental(
            getVideoToken(),
            streamType.serialized,
            null,
            tvodProvider,
            null,
            useHttps,
            // No audio-capability check exists in the app, so E-AC3 and AC3 are not requested.
            false,
            false
        )
            .map { watchResponse -> createPlayable(watchResponse) }
    }

    override val channelId: String?
        get() = null

    /**
     * A null result means that no PIN-carrying copy of a rental intent is ever produced.
     */
    override fun copyWithPin(pin: String): WatchIntent? = null

    override fun isContentZappable(): Boolean
        = false

    init {
        this.streamType = streamType
    }
}
