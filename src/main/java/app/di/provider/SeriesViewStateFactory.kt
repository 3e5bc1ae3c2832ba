/*
 * Turns series, season and episode data into display state: season labels, the series header and
 * episode rows. Each builder reads the current session from SessionStore for recording eligibility
 * when it is called. URLs are resolved through the thumbnail and logo builders, and recordability
 * is delegated to RecallPolicy.
 */
package app.di.provider

import android.content.res.Resources
import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.prefs.SessionStore
import app.util2.StringResolver
import app.util2.VersionChecker
import app.hub.teaser.model.RecordingViewState
import com.mnet.player.R
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.model.LogoBackColor
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.ImageResolution
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import com.lanvonex.core.util.addMinute
import com.lanvonex.core.util.isInFuture
import com.lanvonex.core.views.live.LiveInterval
import hub.teasercollection.IsRecordingPlaying

class SeriesViewStateFactory(
    private val sessionPrefs: SessionStore,
    private val stringProvider: StringResolver,
    private val programInfoHelper: RecallPolicy,
    androidOSProvider: VersionChecker,
    private val resources: Resources,
    private val zapiImageUrlFactory: ThumbnailUrlBuilder,
    private val channelLogoUriFactory: ChannelLogoUrlBuilder,
    private val channelFieldProvider: ChannelAvailabilityChecker
) {


    /**
     * Any season other than -1 gets the localized season label, a space and the number; for
     * example, 3 gives the season string followed by " 3".
     */
    fun buildSeasonViewState(seasonNumber: Int): SeasonViewState {
        // -1 stands for "all episodes"
        val displayName = if (seasonNumber != -1) {
            stringProvider.getString(R.string.season) + " " + seasonNumber
        } else {
            stringProvider.getString(R.string.all_episodes)
        }
        return SeasonViewState(seasonNumber, displayName)
    }


    fun buildSeriesViewState(
        seriesId: Int,
        cid: String,
        channelData: ChannelData?,
        title: String,
        imageToken: String?,
        seriesRecordingEnabled: Boolean,
        currentSeason: Int?,
        seasonsViewStates: List<SeasonViewState>,
        seriesRecordingEligible: Boolean
    ): SeriesViewState {
        val imageUri = imageToken.imageUrl()
        val sessionInfo = sessionPrefs.session
        val isSeriesEligible = sessionInfo?.isSeriesRecordingEligible ?: false
        val channelLogoUri = channelData?.buildChannelLogoUri()
        val channelTitle = channelData?.let { channelFieldProvider.resolveTitle(it) }
        // Recording is offered only when both the series and the session allow it; with no session
        // the result is false.
        val isRecordingEligible = seriesRecordingEligible && isSeriesEligible
        return SeriesViewState(
            seriesId, cid,
            channelLogoUri,
            title,
            imageUri,
            seriesRecordingEnabled,
            currentSeason,
            seasonsViewStates,
            channelTitle,
            isRecordingEligible
        )
    }

    /**
     * Builds one episode row. The episode label needs an episode number and the logos need a
     * channel. The live interval comes from the program, progress comes from any playing
     * recording, and channelRecordable is passed on as the badge override.
     */
    fun buildEpisodeViewState(
        cid: String,
        seasonNumber: Int?,
        episodeNumber: Int?,
        episodeTitle: String,
        episodeDescription: String?,
        imageToken: String?,
        watchProgress: Int,
        seriesRecordingEnabled: Boolean,
        recordingStartTime: Long,
        channelItem: ChannelData?,
        channelRecordable: Boolean,
        programRecordingInfo: ProgramInfo,
        isRecordingPlaying: IsRecordingPlaying?
    ): EpisodeViewState {
        val programCid = programRecordingInfo.cid
        val thumbnailUri = zapiImageUrlFactory.buildThumbUrl(programCid)
        // The label joins the season prefix, the season number ("0" when unknown), the episode
        // prefix and the episode number padded to two digits; season 2, episode 5 gives "…2…05",
        // and episode 12 stays "12".
        val episodeNumberText = if (episodeNumber != null) {
            resources.getString(R.string.details_season_number) + (seasonNumber ?: "0") + resources.getString(
                R.string.details_episode_number
            ) + episodeNumber.toString().padStart(2, '0')
        } else null

        val recordingViewState = buildRecordingViewState(
            isRecordingPlaying, channelItem,
            programRecordingInfo, channelRecordable, null
        )

        val imageUri = imageToken.imageUrl()

        val channelLogoUri = channelItem?.buildChannelLogoUri()
        val channelLogoUriWhite = channelItem?.buildChannelLogoUriWhite()

        val interval = buildLiveInterval(programRecordingInfo)
        val progress = buildProgress(isRecordingPlaying?.recordingInfo)


        val isUserSessionRecordingEligible = isSessionRecordingEligible()
        val isAfterNow = recordingStartTime.addMinute().isInFuture()
        return EpisodeViewState(
            episodeTitle,
            episodeDescription,
            episodeNumberText,
            watchProgress,
            seriesRecordingEnabled,
            isAfterNow,
            channelLogoUri,
            channelLogoUriWhite,
            imageUri,
            interval,
            progress,
            recordingViewState,
            programRecordingInfo.programId,
            isUserSessionRecordingEligible,
            programRecordingInfo.seriesId,
            cid,
            thumbnailUri
        )
    }


    /**
     * Sends both series and episode image tokens through buildImageUrl with the same default
     * resolution, ImageResolution.None.
     */
    private fun String?.imageUrl(
        resolution: ImageResolution = ImageResolution.None
    ): String? {
        return zapiImageUrlFactory.buildImageUrl(this, resolution)
    }

    /**
     * Having no session counts as not eligible.
     */
    private fun isSessionRecordingEligible(): Boolean {
        val sessionInfo = sessionPrefs.session
        return sessionInfo?.isRecordingEligible ?: false
    }

    /**
     * Progress is (position − start) / (end − start); for example, start 0, end 1000 and position
     * 250 give 0.25. Values above 1 are clamped to 1, and zero or negative values give null. When
     * start equals end, the float division gives infinity (clamped to 1) or NaN (null).
     */
    private fun buildProgress(recordingInfo: RecordingInfo?): Float? =
        recordingInfo?.run {
            val totalDuration = (endInMillis - startInMillis).toFloat()
            val watchDuration = positionInMillis - startInMillis
            val progress = watchDuration / totalDuration
            when {
                progress > 1f -> 1f
                progress > 0f -> progress
                else -> null
            }
        }

    private fun ChannelData.buildChannelLogoUri(): String? {
        return channelLogoUriFactory.buildLogoUrl(this, ChannelData.DIMEN_84_48)
    }

    /**
     * Same size as the plain logo, but on a white background.
     */
    private fun ChannelData.buildChannelLogoUriWhite(): String? {
        return channelLogoUriFactory.buildLogoUrl(this, ChannelData.DIMEN_84_48, LogoBackColor.WHITE)
    }

    /**
     * Spans the program's start to end in milliseconds, or is null when there is no program.
     */
    private fun buildLiveInterval(programRecordingInfo: ProgramBaseInfo?): LiveInterval? {
        return programRecordingInfo?.let { LiveInterval(it.startInMillis, it.endInMillis) }
    }

    private fun buildRecordingViewState(
        isRecordingPlaying: IsRecordingPlaying?,
        channelItem: ChannelData?,
        programRecordingInfo: ProgramBaseInfo?,
        forceBadgeStartRecording: Boolean,
        localRecordingInfo: LocalRecordingInfo?
    ): RecordingViewState {
        val isRecordable = isRecordable(
            channelItem, isRecordingPlaying?.recordingInfo,
            programRecordingInfo
        )
        // Missing program info makes starting a series recording ineligible.
        val isStartRecordingEligible =
            programRecordingInfo?.isSeriesRecordingEligible ?: false

        return RecordingViewState(
            isRecordingPlaying, isRecordable, isStartRecordingEligible,
            channelItem, forceBadgeStartRecording, localRecordingInfo
        )
    }

    /**
     * A full ProgramInfo is recordable when RecallPolicy allows recording it on the channel or a
     * local recording is available. Any other program type, or null, falls back to whether the
     * playing recording is available.
     */
    private fun isRecordable(
        channelItem: ChannelData?,
        recordingInfo: RecordingInfo?,
        programRecordingInfo: ProgramBaseInfo?
    ): Boolean {
        return when (programRecordingInfo) {
            is ProgramInfo -> programInfoHelper.canRecordProgram(
                channelItem,
                programRecordingInfo
            ) || programInfoHelper.isLocalRecordingAvailable(programRecordingInfo)
            else -> programInfoHelper.isRecordingAvailable(recordingInfo)
        }
    }
}
