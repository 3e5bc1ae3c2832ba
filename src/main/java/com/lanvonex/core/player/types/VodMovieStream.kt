/*
 * Wraps a VOD movie as a Playable. It holds the movie, an optional saved VodStatus, an optional
 * Term reference and a VodStatusRepository. Progress and the setTrackingKey value are written
 * through the repository as VodStatusUpdateData keyed by the movie id. The movie's title, image
 * and runtime feed the program info, and movieReference is used only when building watch intent
 * params. withOptions copies the stream with new options, and the Factory injects the client and
 * repository.
 */
package com.lanvonex.core.player.types

import androidx.fragment.app.Fragment
import app.player.host.Playable
import app.schedulers.Schedulers as RxSchedulers
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.hub.vod.status2.VodStatusFactory
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodMovieInfo
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodStatusUpdateData
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Single
import org.joda.time.Duration

/**
 * movieReference is stored only so that createWatchIntentParams and withOptions can pass it on;
 * the other unnamed parameters go to Playable, with zapiClient placed fourth.
 */
class VodMovieStream(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    timeShift: Boolean,
    prePadding: Long?,
    secure: Boolean,
    trackingObject: Tracking.TrackingObject?,
    clockTime: Duration?,
    startTime: Long,
    sessionKey: String?,
    supportsHevc: Boolean,
    trackAuthorization: Boolean,
    zapiClient: ZapiClient,
    @get:JvmName("getMovie") val movie: VodMovie,
    @get:JvmName("getVodStatus") val vodStatus: VodStatus?,
    private val vodStatusRepository: VodStatusRepository,
    @get:JvmName("getMovieReference") val movieReference: Term?
) : Playable(
    streamInfo,
    streamType,
    castStreamType,
    zapiClient,
    timeShift,
    prePadding,
    secure,
    trackingObject,
    clockTime,
    startTime,
    sessionKey,
    supportsHevc,
    trackAuthorization
) {

    @Suppress("PrivatePropertyName")
    private val CONTENT_TYPE = "VOD_MOVIE"

    @Suppress("MemberVisibilityCanBePrivate")
    private val IS_SEEKABLE = true

    override fun onPlaybackStarted(): String {
        return CONTENT_TYPE
    }

    override val channelId: String? = null

    /**
     * An unfinished call with position -1 is skipped. A finished call stores the full runtime,
     * converted from minutes to seconds, for example 95 minutes gives 5700. Otherwise milliseconds
     * are truncated to seconds, so 95500 gives 95. toLong comes before the multiplication, so the
     * product is computed as a Long.
     */
    override fun updateZapiProgress(isVodFinished: Boolean, position: Long) {
        if (!isVodFinished && position == -1L) {
            return
        }

        val positionSeconds = if (isVodFinished) {
            movie.runtimeInMinutes.toLong() * 60 // movie length is returned in minutes
        } else {
            position / 1000
        }

        val updateData = VodStatusUpdateData(
            teasableType = TeasableType.VOD_MOVIE,
            teasableId = movie.id,
            positionInSeconds = positionSeconds
        )

        // A null vodStatus makes the code save a fresh default status; otherwise it updates the
        // existing one. Because vodStatus is a val, an instance built with null saves again on
        // every call.
        val tracker = if (vodStatus == null) {
            val newStatus = VodStatusFactory.defaultStatus(movie.id, updateData.positionInSeconds, TeasableType.VOD_MOVIE)
            vodStatusRepository.saveVodStatus(newStatus)
        } else {
            vodStatusRepository.updateVodStatus(updateData)
        }

        // Subscribes immediately on the trampoline scheduler and observes on the mainThread
        // scheduler; failures go to subscribeWithErrorLog and are not returned.
        tracker
            .subscribeOn(RxSchedulers.trampoline())
            .observeOn(RxSchedulers.mainThread())
            .subscribeWithErrorLog()
    }

    override val isLive: Boolean get() {
        return IS_SEEKABLE
    }

    override val isVod: Boolean get() {
        return false
    }

    /**
     * Sends the argument as the movie's audioLanguageCode, with no position, through the same
     * scheduler chain.
     */
    override fun setTrackingKey(fsk: String?) {
        val updateData = VodStatusUpdateData(
            teasableType = TeasableType.VOD_MOVIE,
            teasableId = movie.id,
            audioLanguageCode = fsk
        )

        vodStatusRepository.updateVodStatus(updateData)
            .subscribeOn(RxSchedulers.trampoline())
            .observeOn(RxSchedulers.mainThread())
            .subscribeWithErrorLog()
    }

    override fun createFragment(zoomFactor: Int, programInfo: ProgramInfo): Fragment? {
        return null
    }

    override fun loadProgramBaseInfo(epgRepository: EpgCache): Single<ProgramBaseInfo> {
        // A null title becomes an empty string. The runtime is turned into milliseconds, so 95
        // minutes gives 5700000. The EpgCache argument is ignored.
        val info = VodMovieInfo(movie.title.orEmpty(), movie.imageToken, movie.runtimeInMinutes.toLong() * 60000)
        return Single.just(info)
    }

    override fun isSameAs(other: Playable): Boolean {
        // Only movie ids are compared, not whole movie objects, together with vodStatus equality;
        // a different subtype never matches.
        return other is VodMovieStream && movie.id == other.movie.id && vodStatus == other.vodStatus
    }

    override fun createWatchIntentParams(startTime: Long?): WatchIntentParams {
        // When startTime is null, the stream's current position is used as the start.
        return VodMovieWatchIntentParams(movie, vodStatus, movieReference, trackingObject, startTime ?: position)
    }

    override fun withOptions(
        secure: Boolean,
        timeShift: Boolean,
        startTime: Long
    ): Playable {
        // Sets the tracking object to Tracking.Screen.recoveringFromDisconnect. It passes
        // startOffset as prePadding and isActive and isSecure as supportsHevc and
        // trackAuthorization, and keeps movie, status, repository and movieReference.
        return VodMovieStream(streamInfo, streamType, castStreamType, timeShift, startOffset, secure, Tracking.Screen.recoveringFromDisconnect, clockTime,
            startTime, sessionKey, isActive, isSecure, zapiClient, movie, vodStatus, vodStatusRepository, movieReference)
    }

    /**
     * Supplies the shared client and repository. The defaults are null prePadding, secure false,
     * startTime -1 and timeshift true.
     */
    class Factory(private val zapiClient: ZapiClient,
                  private val vodStatusRepository: VodStatusRepository) {

        fun create(streamInfo: StreamInfo,
                   streamType: StreamType,
                   castStreamType: StreamType,
                   prePadding: Long? = null,
                   secure: Boolean = false,
                   trackingObject: Tracking.TrackingObject? = null,
                   clockTime: Duration? = null,
                   startTime: Long = -1,
                   timeShift: Boolean = true,
                   sessionKey: String? = null,
                   supportsHevc: Boolean,
                   trackAuthorization: Boolean,
                   movie: VodMovie,
                   vodStatus: VodStatus?,
                   movieReference: Term?): Playable {
            // Reorders the arguments to match the constructor, moving timeShift ahead of
            // prePadding.
            return VodMovieStream(streamInfo, streamType, castStreamType, timeShift, prePadding, secure, trackingObject, clockTime, startTime, sessionKey,
                supportsHevc, trackAuthorization, zapiClient, movie, vodStatus, vodStatusRepository, movieReference)
        }
    }
}
