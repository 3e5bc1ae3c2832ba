/*
 * Builds a SeriesTeaser from a server teaser whose teasable is a series. The shared base supplies
 * the recording view state, channel logo and image URL. The only action opens the series details,
 * using the series id, channel id and recordings-only flag taken from the teasable.
 */
package app.feature.badge.map

import app.collection.action.OpenSeriesDetails
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.SeriesTeaser
import app.channel.data.ChannelData
import app.adstate.DownloadStateProvider
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.model.SeriesTeasable
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import app.util2.VersionChecker
import app.prefs.SessionStore
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import app.channel.data.ChannelAvailabilityChecker
import hub.teasercollection.IsRecordingPlaying

class SeriesTeaserMapper(
    sessionPrefs: SessionStore,
    programInfoHelper: RecallPolicy,
    androidOSProvider: VersionChecker,
    zapiImageUrlFactory: ThumbnailUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlBuilder,
    channelFieldProvider: ChannelAvailabilityChecker
) : TeaserFactoryBase(
    sessionPrefs, programInfoHelper, androidOSProvider, zapiImageUrlFactory, channelLogoUriFactory, channelFieldProvider
) {

    fun createSeriesTeaser(
        teaser: Teaser,
        availabilityInfo: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        downloadProvider: DownloadStateProvider?,
        localRecording: LocalRecordingInfo?,
        vodStatus: VodStatus?
    ): SeriesTeaser {
        // The teasable must be a SeriesTeasable, or this cast throws ClassCastException.
        val series = teaser.teasable as SeriesTeasable

        // No program info is passed for a series, and a missing download provider counts as not
        // downloading.
        val recordingViewState = buildTeaserState(isRecordingPlaying, availabilityInfo, null,
            downloadProvider?.isDownloading() ?: false, localRecording)
        val title = teaser.title
        val text = teaser.text

        // A null ChannelData leaves this logo null.
        val bottomSheetLogo = availabilityInfo?.let { getChannelLogo(it) }
        val url = getImageUrl(teaser.imageToken)
        // A missing teasable id becomes an empty string.
        val teaserId = teaser.teasableId ?: ""
        val seriesAction =
            createSeriesAction(series)
        val seriesId = series.seriesId
        val cid = series.cid
        val recordingsOnly = series.recordingsOnly

        // Every argument after the named title is positional, so their order must match the
        // SeriesTeaser constructor.
        return SeriesTeaser(
            title = title, text, url, bottomSheetLogo,
            teaserId, seriesId, cid, recordingsOnly,
            recordingViewState, seriesAction
        )
    }

    /**
     * The details action reuses the same series id, cid and recordings-only flag that are stored
     * on the teaser itself.
     */
    private fun createSeriesAction(series: SeriesTeasable): ActionsViewState {
        val openSeriesDetails = OpenSeriesDetails(series.seriesId, series.cid, series.recordingsOnly)
        return ActionsViewState(primaryAction = openSeriesDetails)
    }
}
