/*
 * Builds a ChannelTeaser for a TV meta channel from the teaser's own fields. It gets image and
 * logo URLs from helpers in TeaserFactoryBase. An availability flag is also computed from the
 * channel data and the current network type. Only the teaser, channelData and the injected network
 * monitor affect the result. The recording, download, local-recording and VOD arguments are
 * accepted only to match the dispatcher's call and are ignored.
 */
package app.feature.badge.map

import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.hub.teaser.model.ChannelTeaser
import app.hub.teaser.model.TeaserModel
import app.prefs.SessionStore
import app.adstate.DownloadStateProvider
import app.util2.NetworkMonitor
import app.util2.VersionChecker
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import hub.teasercollection.IsRecordingPlaying

class TvMetaChannelTeaserFactory(
    sessionPrefs: SessionStore,
    programInfoHelper: RecallPolicy,
    androidOSProvider: VersionChecker,
    zapiImageUrlFactory: ThumbnailUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlBuilder,
    channelFieldProvider: ChannelAvailabilityChecker,
    private val connectivityProvider: NetworkMonitor
) : TeaserFactoryBase(
    sessionPrefs,
    programInfoHelper,
    androidOSProvider,
    zapiImageUrlFactory,
    channelLogoUriFactory,
    channelFieldProvider
) {

    /**
     * Null channel data gives false. Otherwise the checker is asked whether the channel has a
     * usable quality for the current connection, so the same channel can come out available on an
     * unmetered network and unavailable on a metered one. The flag is computed once, at creation,
     * and never refreshed.
     */
    private fun isChannelAvailable(channelData: ChannelData?) =
        channelData?.let { channelFieldProvider.hasAvailableQuality(it, connectivityProvider.isUnmetered()) } ?: false

    fun createTeaserModel(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        downloadStateProvider: DownloadStateProvider?,
        localRecordingInfo: LocalRecordingInfo?,
        vodStatus: VodStatus?
    ): TeaserModel {
        val cid = teaser.cid
        val title = teaser.title
        val text = teaser.text
        val imageUrl = getImageUrl(teaser.imageToken)
        // A missing teasable id becomes an empty string, so ChannelTeaser never receives null
        // here.
        val teasableId = teaser.teasableId.orEmpty()
        val rippleDrawableId = rippleDrawableId
        // The subtitle is set only when the teaser asks for marquee display. For example, text
        // "Live" with the flag off yields subtitle null, while text still carries "Live".
        val subtitle = teaser.text?.let { if (teaser.displaySubtitleInMarquee) it else null }
        // There is no logo URL without channel data.
        val logoUrl = channelData?.let { getChannelLogo(it) }
        val isAvailable = isChannelAvailable(channelData)
        return ChannelTeaser(
            cid,
            title,
            text,
            imageUrl,
            logoUrl,
            teasableId,
            rippleDrawableId,
            subtitle,
            isAvailable
        )
    }
}
