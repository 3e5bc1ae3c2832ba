/*
 * Builds a VodMovieTeaser from a teaser whose teasable is a VodMovie. SubscriptionTerms decides
 * whether the movie is playable, and that decision gates both the progress value and the play
 * action. VodMovieDetailsViewStateFactory supplies the extra info, ribbon, metadata and button
 * info, all in the MINI format where a style applies. Image URLs come from TeaserFactoryBase
 * helpers, and the brand logo comes from the thumbnail URL builder. Channel, recording and
 * download arguments are ignored.
 */
package app.feature.badge.map

import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.collection.action.CollectionAction
import app.collection.action.NoAction
import app.collection.action.OpenVodMovieDetails
import app.collection.action.PlayVodMovie
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.VodMovieTeaser
import app.prefs.SessionStore
import app.adstate.DownloadStateProvider
import app.util2.VersionChecker
import com.mnet.player.R
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.component.hub.vod.detail.VodMovieDetailsViewStateFactory
import com.lanvonex.core.component.hub.vod.factory.SubscriptionTerms
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageResolution
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ProgramTimeFormatter.FormatStyle
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import com.lanvonex.core.component.hub.vod.getProgressPercent
import hub.teasercollection.IsRecordingPlaying

class VodMovieTeaserFactory(
    sessionPrefs: SessionStore,
    programInfoHelper: RecallPolicy,
    androidOSProvider: VersionChecker,
    zapiImageUrlFactory: ThumbnailUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlBuilder,
    channelFieldProvider: ChannelAvailabilityChecker,
    private val vodMovieDetailsViewStateFactory: VodMovieDetailsViewStateFactory,
    private val vodSubscriptionUtils: SubscriptionTerms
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
    ): VodMovieTeaser {
        // The cast throws ClassCastException if the teasable is not a VodMovie, so this method
        // must only receive VOD_MOVIE teasers.
        val movie = teaser.teasable as VodMovie
        // Playability depends on both the movie and the viewer's VodStatus, which may be null.
        val isPlayable = vodSubscriptionUtils.isPlayable(movie, vodStatus)
        // Progress is derived from the status paired with the runtime in minutes. It stays null
        // for a movie that cannot be played, even if the status holds watch progress.
        val progress = if (isPlayable) {
            (vodStatus to movie.runtimeInMinutes).getProgressPercent()
        } else {
            null
        }

        val title = teaser.title
        val text = teaser.text
        val imageUrl = getImageUrl(teaser.imageToken)
        // A null teasable id falls back to the movie's own id, so this value is never taken from
        // an empty string.
        val contentId = teaser.teasableId ?: movie.id
        val extraInfo = vodMovieDetailsViewStateFactory.createExtraInfo(
            movie,
            vodStatus,
            FormatStyle.MINI
        )

        val subtitle = teaser.text?.let { if (teaser.displaySubtitleInMarquee) it else null }
        val markerColorRes = rippleDrawableId
        val actions = createPlayAction(movie, vodStatus)
        // This uses the same image token as imageUrl, but requests the poster resolution instead
        // of the default one.
        val fullContentImageUrl = getImageUrl(teaser.imageToken, ImageResolution.ResolutionPoster)
        // A movie without a brand passes a null token to the builder.
        val brandLogoUrl = zapiImageUrlFactory.buildLogoUrl(movie.brand?.logoToken, LogoResolution.ResolutionBrandLogo(true))
        val ribbon = vodMovieDetailsViewStateFactory.createRibbon(movie, FormatStyle.MINI)
        val metaData = vodMovieDetailsViewStateFactory.createTeaserMetadata(movie)
        val buttonInfo = vodMovieDetailsViewStateFactory.createButtonInfo(movie)
        // The landscape image travels as contentId and the poster one as label (the movie holders
        // show them by imageStyle); the marquee text goes into footer.
        return VodMovieTeaser(
            teasableId = contentId,
            title = title,
            subtitle = text,
            contentId = imageUrl,
            count = markerColorRes,
            footer = subtitle,
            info = extraInfo,
            actionsViewState = actions,
            vodMovie = movie,
            rating = progress,
            label = fullContentImageUrl,
            caption = brandLogoUrl,
            content = ribbon,
            metadataState = metaData,
            badge = buttonInfo
        )
    }

    /**
     * The play action is PlayVodMovie with the active subscription term only when the movie is
     * playable; otherwise it is NoAction. The details action is set in both cases, so an
     * unplayable movie can still be opened. Playability is checked again here with the same
     * arguments as in createTeaserModel.
     */
    private fun createPlayAction(movie: VodMovie, vodStatus: VodStatus?): ActionsViewState {
        val playAction: CollectionAction = if (vodSubscriptionUtils.isPlayable(movie, vodStatus)) {
            PlayVodMovie(movie, vodStatus, vodSubscriptionUtils.findActiveTerm(movie.termsCatalog))
        } else {
            NoAction
        }
        return ActionsViewState(R.string.ic_z_play, true, playAction, OpenVodMovieDetails(movie))
    }
}
