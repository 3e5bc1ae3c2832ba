/*
 * Declares the navigation entry points that start each kind of playback: live, timeshift, recall,
 * recording, AVOD, TVOD film and trailer, and VOD movie, episode and trailer, plus one call that
 * shows the timeshift edge. Each of the ten playback entries takes an optional tracking object, a
 * start position where the content has one, and a fromWatchIntent flag. WatchPresenter.refresh
 * sets that flag to true when it replays stored watch-intent parameters. The presenter's start
 * methods and fallbacks leave it false.
 */
package com.lanvonex.core.views

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.model.TvodFilmRental
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.util.Tracking

interface WatchNavigator {

    fun onAvodWatchIntent(
        video: AvodVideo,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long,
        playWhenReady: Boolean,
        fromWatchIntent: Boolean = false
    )

    /**
     * Only the recall and live entries carry skipConfirmation, and refresh forwards the stored
     * value so that a replayed request keeps it.
     */
    fun onRecallWatchIntent(
        programInfo: ProgramInfo,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long,
        playWhenReady: Boolean,
        skipConfirmation: Boolean = false,
        fromWatchIntent: Boolean = false
    )

    fun onRecordingWatchIntent(
        recordingInfo: RecordingInfo,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long,
        playWhenReady: Boolean,
        fromWatchIntent: Boolean = false
    )

    /**
     * Unlike the on* entries, the three VOD play methods give fromWatchIntent no default, so every
     * caller must pass it explicitly.
     */
    fun playVodMovie(
        vodMovie: VodMovie,
        status: VodStatus?,
        term: Term?,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long,
        fromWatchIntent: Boolean
    )

    fun playVodTrailer(
        vodTrailerInfo: VodTrailerInfo,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long,
        fromWatchIntent: Boolean
    )

    fun playVodEpisode(
        vodEpisodePlayableData: VodEpisodePlayableData,
        status: VodStatus?,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long,
        fromWatchIntent: Boolean
    )

    fun onTrailerTvodWatchIntent(
        tvodProvider: String,
        tvodFilm: TvodFilm,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long,
        fromWatchIntent: Boolean = false
    )

    fun onFilmTvodWatchIntent(
        tvodProvider: String,
        tvodFilmRental: TvodFilmRental,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long,
        fromWatchIntent: Boolean = false
    )

    /**
     * The start position is a Long in milliseconds while registeredAtInSecs is an Int in seconds;
     * refresh fills it from timeshiftRegisteredAtTimeInSecs.
     */
    fun onTimeshiftWatchIntent(
        cid: String,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long,
        registeredAtInSecs: Int,
        playWhenReady: Boolean,
        fromWatchIntent: Boolean = false
    )

    /**
     * Live playback takes no start position or playWhenReady; the presenter also calls this entry
     * from openChannelDetail and when timeshift is found inactive.
     */
    fun onLiveWatchIntentParams(
        cid: String,
        trackingObject: Tracking.TrackingObject?,
        skipConfirmation: Boolean = false,
        fromWatchIntent: Boolean = false
    )

    /**
     * Called by WatchPresenter.onTimeshiftEdgeEnded right after it cancels the edge timer.
     */
    fun showTimeshiftEdge()

}
