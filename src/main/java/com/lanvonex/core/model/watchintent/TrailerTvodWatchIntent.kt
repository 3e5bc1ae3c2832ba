/*
 * Plays the trailer of a TVOD film through the shared TVOD watch flow. The superclass makes the
 * request, and this class supplies the trailer's token, no initial audio track and a fixed start
 * position. It builds the Playable with the trailer factory.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.player.types.TvodTrailerStream
import com.lanvonex.core.service.response.WatchResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.Tracking

import app.player.host.Playable
import app.player.access.ChannelAccess

class TrailerTvodWatchIntent(
    private val tvodFilm: TvodFilm,
    zapiInterface: ZapiApi,
    tvodProvider: String,
    streamType: StreamType,
    casting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    startPosition: Long,
    private val tvodTrailerPlayableFactory: TvodTrailerStream.TvodTrailerFactory,
    val useHttps: String,
    streamParams: ChannelAccess.UnavailableAccess
) : TvodWatchIntent(
    zapiInterface,
    tvodProvider,
    streamType,
    casting,
    trackingObject,
    null,
    startPosition,
    useHttps,
    streamParams
) {

    /**
     * Fails with IllegalStateException during construction if the film has no trailer. This
     * happens before getVideoToken reads it.
     */
    init {
        checkNotNull(tvodFilm.trailer)
    }

    override fun getVideoToken(): String {
        return tvodFilm.trailer.token
    }

    override fun getInitialAudioTrack(): String? {
        return null
    }

    /**
     * Ignores the position argument and always returns the start position given at construction.
     * As a result, the pre-padding seconds passed by createPlayable have no effect.
     */
    override fun getStartPosition(position: Long): Long {
        return startPosition
    }

    override fun createPlayable(watchResponse: WatchResponse): Playable {
        return tvodTrailerPlayableFactory.create(watchResponse.streamInfo, streamType,
            null, isCasting, trackingObject, null,
            getStartPosition(watchResponse.streamInfo.paddingInfo.pre.standardSeconds), true, getInitialAudioTrack(),
            watchResponse.isRegisterTimeshiftAllowed, watchResponse.isDrmLimitApplied, tvodFilm)
    }
}
