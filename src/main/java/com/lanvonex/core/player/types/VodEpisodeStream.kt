/*
 * Wraps a VOD episode as a Playable. It keeps the episode data, an optional saved VodStatus and a
 * VodStatusRepository, and passes every stream setting on to Playable. Playback progress and the
 * value given to setTrackingKey go back through the repository as VodStatusUpdateData keyed by the
 * episode id. The episode data also supply the program info and the watch intent. withOptions
 * rebuilds a copy, and the nested Factory provides the shared client and repository.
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
import com.lanvonex.core.model.VodEpisodeInfo
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodStatusUpdateData
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Single
import org.joda.time.Duration

/**
 * episodeData and vodStatus are fixed vals, so each method of one instance sees the same status.
 * The other parameters go to Playable in its own order, with zapiClient moved to fourth place.
 */
class VodEpisodeStream(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    timeshift: Boolean,
    prePadding: Long?,
    secure: Boolean,
    trackingObject: Tracking.TrackingObject?,
    clockTime: Duration?,
    startTime: Long,
    sessionKey: String?,
    supportsHevc: Boolean,
    trackAuthorization: Boolean,
    zapiClient: ZapiClient,
    val episodeData: VodEpisodePlayableData,
    @get:JvmName("getVodStatus") val vodStatus: VodStatus?,
    private val vodStatusRepository: VodStatusRepository
) : Playable(
    streamInfo,
    streamType,
    castStreamType,
    zapiClient,
    timeshift,
    prePadding,
    secure,
    trackingObject,
    clockTime,
    startTime,
    sessionKey,
    supportsHevc,
    trackAuthorization
) {

    /**
     * onPlaybackStarted returns this string as the content type.
     */
    @Suppress("PrivatePropertyName")
    private val CONTENT_TYPE = "VOD_MOVIE"

    @Suppress("MemberVisibilityCanBePrivate")
    private val IS_SEEKABLE = true

    override fun onPlaybackStarted(): String {
        return CONTENT_TYPE
    }

    override val channelId: String? = null

    /**
     * Stores the position as whole seconds. An unfinished call with position -1 sends nothing. A
     * finished call uses the episode duration and ignores position. For example, 95500 ms gives
     * 95, because integer division truncates, and finished with durationInMillis 2700000 gives
     * 2700.
     */
    override fun updateZapiProgress(isVodFinished: Boolean, position: Long) {
        if (!isVodFinished && position == -1L) {
            return
        }

        val positionMillis = if (isVodFinished) episodeData.durationInMillis else position
        val updateData = VodStatusUpdateData(
            teasableType = TeasableType.VOD_EPISODE,
            teasableId = episodeData.id,
            positionInSeconds = positionMillis / 1000
        )

        // With no saved status, a default status is built from the id and the seconds and then
        // saved; otherwise only the position is updated. vodStatus never changes, so every call on
        // an instance built with null takes the save branch.
        val tracker = if (vodStatus == null) {
            val newStatus = VodStatusFactory.defaultStatus(episodeData.id, updateData.positionInSeconds, TeasableType.VOD_EPISODE)
            vodStatusRepository.saveVodStatus(newStatus)
        } else {
            vodStatusRepository.updateVodStatus(updateData)
        }

        // The stream is subscribed here: it is set up on the trampoline scheduler, observed on the
        // mainThread scheduler and handed to subscribeWithErrorLog, so the caller gets nothing
        // back.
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
     * Stores the argument as this episode's audioLanguageCode without touching the position, using
     * the same scheduler chain as updateZapiProgress.
     */
    override fun setTrackingKey(fsk: String?) {
        val updateData = VodStatusUpdateData(
            teasableType = TeasableType.VOD_EPISODE,
            teasableId = episodeData.id,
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

    /**
     * Builds the info from episodeData alone and returns it in an already completed Single; the
     * EpgCache argument is not read.
     */
    override fun loadProgramBaseInfo(epgRepository: EpgCache): Single<ProgramBaseInfo> {
        val info = VodEpisodeInfo(episodeData.title, episodeData.subtitle, episodeData.imageToken, episodeData.durationInMillis)
        return Single.just(info)
    }

    /**
     * Matches only another VodEpisodeStream whose episodeData and vodStatus are both equal by
     * equals.
     */
    override fun isSameAs(other: Playable): Boolean {
        return other is VodEpisodeStream && episodeData == other.episodeData && vodStatus == other.vodStatus
    }

    /**
     * A null argument falls back to the current position; this.position is needed because the
     * parameter shadows the inherited property.
     */
    override fun createWatchIntentParams(position: Long?): WatchIntentParams {
        return VodEpisodeWatchIntentParams(episodeData, vodStatus, trackingObject, position ?: this.position)
    }

    override fun withOptions(
        secure: Boolean,
        timeshift: Boolean,
        startTime: Long
    ): Playable {
        // Keeps the content and repository and sets the tracking object to
        // Tracking.Screen.recoveringFromDisconnect. The prePadding, supportsHevc and
        // trackAuthorization slots are filled from the inherited startOffset, isActive and
        // isSecure.
        return VodEpisodeStream(streamInfo, streamType, castStreamType, timeshift, startOffset, secure, Tracking.Screen.recoveringFromDisconnect,
            clockTime, startTime, sessionKey, isActive, isSecure, zapiClient, episodeData, vodStatus, vodStatusRepository)
    }

    /**
     * Holds the client and repository shared by each stream it creates. The defaults are null
     * prePadding, secure false, startTime -1 and timeshift true.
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
                   timeshift: Boolean = true,
                   sessionKey: String? = null,
                   supportsHevc: Boolean,
                   trackAuthorization: Boolean,
                   episodeData: VodEpisodePlayableData,
                   vodStatus: VodStatus?): Playable {

            return VodEpisodeStream(
                streamInfo,
                streamType,
                castStreamType,
                timeshift,
                prePadding,
                secure,
                trackingObject,
                clockTime,
                startTime,
                sessionKey,
                supportsHevc,
                trackAuthorization,
                zapiClient,
                episodeData,
                vodStatus,
                vodStatusRepository
            )
        }
    }
}
