/*
 * Turns a Teaser into an EditorialCollectionTeaser whose primary action opens hub content. Every
 * constructor dependency goes unchanged to TeaserFactoryBase. convert reads the teaser's fields
 * once, builds the logo and key-visual URLs, and packs them with an action state into the model.
 */
package app.feature.badge.map

import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.collection.action.OpenHubContent
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.EditorialCollectionTeaser
import app.prefs.SessionStore
import app.adstate.DownloadStateProvider
import app.util2.VersionChecker
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import hub.teasercollection.IsRecordingPlaying

class HubTeaserConverter (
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
    ): EditorialCollectionTeaser {

        val title = teaser.title
        val subtitle = teaser.text
        val logoUrl = zapiImageUrlFactory.buildLogoUrl( teaser.logoToken, LogoResolution.ResolutionLogoHigh(true) )
        val imageUrl = getImageUrl(teaser.imageToken)
        // A null teasable id becomes the empty string, so the model never carries a null id.
        val id = teaser.teasableId ?: ""
        // The description copies the subtitle only when the teaser asks for marquee display. For
        // example, subtitle "Crime" with the flag false gives null.
        val description = subtitle.takeIf { teaser.displaySubtitleInMarquee }
        val clickDrawableId = rippleDrawableId

        // The action resolves the id with the same empty-string fallback, so the opened content
        // and the model's id always match.
        val hubContentAction =  OpenHubContent(HubContent(teaser.teasableId ?: "", title = title))
        val actionState = ActionsViewState(
                primaryAction = hubContentAction
        )

        // The arguments are positional, so their order must follow the EditorialCollectionTeaser
        // constructor exactly.
        return EditorialCollectionTeaser(title, subtitle, imageUrl, logoUrl,
                id, clickDrawableId, description, actionState)
    }
}
