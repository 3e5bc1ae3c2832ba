/*
 * Turns a Teaser whose teasable is an AvodVideo into an AvodTeaser for the hub. createTeaser
 * copies the teaser's own fields and the video's fields, and hands the play and details actions,
 * the metadata view state and the category-plus-brand description to private helpers. Image and
 * logo URLs, the ripple drawable and the bold category prefix come from TeaserFactoryBase.
 */
package app.feature.badge.map

import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.mnet.player.R
import app.adstate.DownloadStateProvider
import app.channel.data.ChannelData
import app.collection.action.OpenAvodDetails
import app.collection.action.PlayAvod
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.AvodTeaser
import app.prefs.SessionStore
import app.util2.VersionChecker
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import app.channel.data.ChannelAvailabilityChecker
import hub.teasercollection.IsRecordingPlaying

/**
 * Takes the same six collaborators as TeaserFactoryBase and passes them straight to it.
 */
class AvodTeaserFactory(
    sessionPrefs: SessionStore,
    programInfoHelper: RecallPolicy,
    androidOSProvider: VersionChecker,
    zapiImageUrlFactory: ThumbnailUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlBuilder,
    channelFieldProvider: ChannelAvailabilityChecker
) : TeaserFactoryBase(
    sessionPrefs, programInfoHelper, androidOSProvider,
    zapiImageUrlFactory, channelLogoUriFactory, channelFieldProvider
) {

    /**
     * The primary action plays the video and the secondary action opens its details.
     */
    private fun createPlayAction(video: AvodVideo) = ActionsViewState(
        R.string.ic_z_play,
        primaryAction = PlayAvod(video),
        secondaryAction = OpenAvodDetails(video)
    )

    /**
     * A null description becomes empty, the genre is shortened by firstNonBlankTruncated, and fsk
     * is always sent as an empty string.
     */
    private fun createMetadataViewState(video: AvodVideo) = TeaserMetadataViewState(
            description = video.description.orEmpty(),
            duration = programInfoHelper.formatAvodDuration(video),
            productionYear = video.year,
            fsk = "",
            genre = video.genres.firstNonBlankTruncated(),
            productionCountryCode = video.countries.orEmpty()
    )

    fun createTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        recordingPlaying: IsRecordingPlaying?,
        downloadStateProvider: DownloadStateProvider?,
        localRecording: LocalRecordingInfo?,
        status: VodStatus?
    ): AvodTeaser {
        // The teasable must be an AvodVideo, because the as cast throws ClassCastException for any
        // other type.
        val teasable = teaser.teasable as AvodVideo
        // The brand logo token is built twice, with ResolutionBrandLogo(true) and (false), to give
        // the standard logo URL (brandLogoUrl) and the accessible one (badge). The marquee text
        // (footer) repeats the subtitle only when displaySubtitleInMarquee is set.
        return AvodTeaser(
            title = teaser.title,
            subtitle = teasable.subtitle,
            imageUrl = getImageUrl(teaser.imageToken),
            teasableId = teaser.teasableId.orEmpty(),
            count = rippleDrawableId,
            footer = teasable.subtitle?.takeIf { teaser.displaySubtitleInMarquee },
            brandLogoUrl = zapiImageUrlFactory.buildLogoUrl(
                teasable.brandLogoToken, LogoResolution.ResolutionBrandLogo(true)),
            badge = zapiImageUrlFactory.buildLogoUrl(
                teasable.brandLogoToken, LogoResolution.ResolutionBrandLogo(false)),
            description = buildSubtitle(teasable),
            avodVideo = teasable,
            actionsViewState = createPlayAction(teasable),
            state = createMetadataViewState(teasable)
        )
    }

    /**
     * Gives "<first category> | <brand title>", so categories ["Drama"] with brandTitle "Arte"
     * give "Drama | Arte". A missing part is left out, and when both are missing the result is an
     * empty string.
     */
    private fun buildSubtitle(video: AvodVideo): String {
        val sbExtraInfo = SpannableStringBuilder()
        video.categories?.firstOrNull()?.run {
            appendCategory(sbExtraInfo, this)
        }
        video.brandTitle?.run {
            sbExtraInfo.append(SpannableString(this))
        }
        return sbExtraInfo.toString()
    }

    private fun List<String>?.firstNonBlankTruncated() : String {
        // Picks the first non-empty genre, so a blank one such as " " still counts. A null list,
        // or one holding only empty strings, gives "".
        val firstNonBlankGenre = this?.firstOrNull { it.isNotEmpty() } ?: return ""
        // A genre longer than 20 characters is cut to 20 and "..." is added, so "Science Fiction
        // Adventure" becomes "Science Fiction Adve...".
        return if (firstNonBlankGenre.length >20) firstNonBlankGenre.substring(0, 20) + "..." else firstNonBlankGenre
    }
}
