/*
 * Plays a rented TVOD film. The parent TvodWatchIntent holds the request settings, and this
 * subclass supplies the rental's video token. It also chooses the initial audio track and the
 * start position, and builds the playable from the watch response through the rental factory.
 */
package com.lanvonex.core.model.watchintent

import app.language.LanguageResolver
import app.player.host.Playable
import app.player.access.ChannelAccess
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.TvodFilmRental
import com.lanvonex.core.player.types.TvodRentalStream
import com.lanvonex.core.service.response.WatchResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.TrackingObjects

class FilmTvodWatchIntent(
    private val tvodFilmRental: TvodFilmRental,
    zapiInterface: ZapiApi,
    tvodProvider: String,
    streamType: StreamType,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    startPosition: Long,
    private val languageProvider: LanguageResolver,
    private val tvodRentalPlayableFactory: TvodRentalStream.TvodRentalFactory,
    useHttps: String,
    streamParams: ChannelAccess.UnavailableAccess
) : TvodWatchIntent(
    zapiInterface,
    tvodProvider,
    streamType,
    isCasting,
    trackingObject,
    TrackingObjects.tvod,
    startPosition,
    useHttps,
    streamParams
) {
    /**
     * Position is computed from the stream's pre-padding in milliseconds. The chosen audio track
     * goes in as sessionKey, and startTime and clockTime are left null.
     */
    override fun createPlayable(watchResponse: WatchResponse): Playable {
        return tvodRentalPlayableFactory.create(
            streamInfo = watchResponse.streamInfo,
            streamType = streamType,
            startTime = null,
            active = isCasting,
            trackingObject = trackingObject,
            clockTime = null,
            position = getStartPosition(watchResponse.streamInfo.paddingInfo.pre.millis),
            secure = true,
            sessionKey = getInitialAudioTrack(),
            lowLatency = watchResponse.isRegisterTimeshiftAllowed,
            timeshift = watchResponse.isDrmLimitApplied,
            tvodFilmRental = tvodFilmRental
        )
    }

    override fun getVideoToken(): String = tvodFilmRental.video.token

    /**
     * Falls back to the device locale's ISO 639-1 code when the rental's selected track is null or
     * empty. For example, a selected track of "" uses the locale language, while any non-empty
     * value is returned as it is.
     */
    override fun getInitialAudioTrack(): String {
        val selectedAudioTrack = tvodFilmRental.selectedAudioTrack
        return if (selectedAudioTrack.isNullOrEmpty()) {
            languageProvider.localeLanguage.iso639_1
        } else {
            selectedAudioTrack!!
        }
    }

    // A start position of -1 means none was given; resume from the rental's saved position instead
    override fun getStartPosition(paddingPreMillis: Long): Long {
        // With startPosition -1, 5000 ms of pre-padding and positionInSec 120, the result is 5000
        // + 120000 = 125000 ms. With startPosition 30000, the result is 30000, and no padding is
        // added.
        return if (startPosition != -1L) startPosition else paddingPreMillis + tvodFilmRental.positionInSec * 1000
    }
}
