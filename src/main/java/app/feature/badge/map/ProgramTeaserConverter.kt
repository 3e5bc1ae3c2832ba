/*
 * Turns a Teaser into an EditorialPageTeaser whose primary action opens a hub page named by the
 * teaser's teasable id and title. All six constructor dependencies go straight to
 * TeaserFactoryBase. convert reads the teaser once, builds the logo and key-visual URLs, and
 * bundles them with the page action.
 */
package app.feature.badge.map

import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.collection.action.OpenHubPage
import app.adstate.HubPage
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.EditorialPageTeaser
import app.prefs.SessionStore
import app.adstate.DownloadStateProvider
import app.util2.VersionChecker
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import hub.teasercollection.IsRecordingPlaying

class ProgramTeaserConverter(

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
        channelFieldProvider) {

    fun convert(
            teaser: Teaser,
            channelData: ChannelData?,
            isRecordingPlaying: IsRecordingPlaying?,
            downloadStateProvider: DownloadStateProvider?,
            localRecordingInfo: LocalRecordingInfo?,
            status: VodStatus?
    ): EditorialPageTeaser {

        val title = teaser.title
        val subtitle = teaser.text
        // The logo is requested at the same high logo resolution setting that HubTeaserConverter
        // uses.
        val logoUrl = zapiImageUrlFactory.buildLogoUrl( teaser.logoToken, LogoResolution.ResolutionLogoHigh(true) )
        val imageUrl = getImageUrl(teaser.imageToken)
        // A missing teasable id falls back to the empty string rather than failing.
        val id = teaser.teasableId ?: ""
        // With displaySubtitleInMarquee false, the description is null even when the teaser has
        // text.
        val description = subtitle.takeIf { teaser.displaySubtitleInMarquee }
        val clickDrawableId = rippleDrawableId

        // HubPage takes the id and title positionally. The id uses the same fallback as the model,
        // so the page that opens matches the teaser's id.
        val hubPageAction =  OpenHubPage(HubPage(teaser.teasableId ?: "", title))
        val actionState = ActionsViewState(
                primaryAction = hubPageAction
        )

        // The positional arguments must follow the EditorialPageTeaser constructor order.
        return EditorialPageTeaser(title, subtitle, imageUrl, logoUrl,
                id, clickDrawableId, description, actionState)
    }
}
