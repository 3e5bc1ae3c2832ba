/*
 * Builds a VodSeriesTeaser from a teaser whose teasable is a VodSeries. It uses only the teaser,
 * the series and the brand logo builder; every context argument, including vodStatus, is ignored.
 * The teaser offers a single action, which opens the series details, optionally at the season the
 * teaser names.
 */
package app.feature.badge.map

import app.channel.data.ChannelAvailabilityChecker
import app.collection.action.OpenVodSeriesDetails
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.VodSeriesTeaser
import app.prefs.SessionStore
import app.util2.VersionChecker
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.component.hub.vod.series.details.toTeaserMetadataViewState
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import app.adstate.DownloadStateProvider
import app.channel.data.ChannelData
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import hub.teasercollection.IsRecordingPlaying

class VodSeriesTeaserFactory(
    sessionPrefs: SessionStore,
    programInfoHelper: RecallPolicy,
    androidOSProvider: VersionChecker,
    zapiImageUrlFactory: ThumbnailUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlBuilder,
    channelFieldProvider: ChannelAvailabilityChecker
) : TeaserFactoryBase(
    sessionPrefs,
    programInfoHelper,
    androidOSProvider,
    zapiImageUrlFactory,
    channelLogoUriFactory,
    channelFieldProvider
) {

    fun createTeaserModel(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        downloadStateProvider: DownloadStateProvider?,
        localRecordingInfo: LocalRecordingInfo?,
        vodStatus: VodStatus?
    ): VodSeriesTeaser {
        // The cast throws ClassCastException for any teasable other than VodSeries, so only
        // VOD_SERIES teasers may be passed in.
        val series = teaser.teasable as VodSeries
        val title = teaser.title
        // This counts the seasons present on the series object, so a series carrying 3 seasons
        // yields 3, and one with none yields 0.
        val numberOfSeasons = series.seasons.count()
        val imageUrl = getImageUrl(teaser.imageToken)
        // The value holds the teasable id, or an empty string when it is missing, and it is passed
        // on as teasableId.
        val subtitle = teaser.teasableId.orEmpty()
        val ribbon = series.ribbon
        val vodSeasonId = teaser.vodSeasonId
        // The teaser's season id is handed to the details action and also stored in extra, so both
        // always agree.
        val primaryAction = OpenVodSeriesDetails(series, vodSeasonId)
        // Only the primary action is given; every other ActionsViewState parameter keeps its
        // default.
        val actionsViewState = ActionsViewState(primaryAction = primaryAction)
        val metadata = series.toTeaserMetadataViewState()
        // A series without a brand passes a null logo token to the builder.
        val brandLogoUrl = zapiImageUrlFactory.buildLogoUrl(series.brand?.logoToken, LogoResolution.ResolutionBrandLogo(true))
        // The series holders show the image from description and the season count from
        // episodeNumber.
        return VodSeriesTeaser(
            title = title,
            description = imageUrl,
            teasableId = subtitle,
            vodSeries = series,
            episodeNumber = numberOfSeasons,
            label = ribbon,
            actionsViewState = actionsViewState,
            extra = vodSeasonId,
            metadataState = metadata,
            caption = brandLogoUrl
        )
    }
}
