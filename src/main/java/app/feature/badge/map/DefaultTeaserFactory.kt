/*
 * Maps any Teaser to a plain TeaserModel using only the teaser's own title, text, image token and
 * ID, with the image URL and ripple drawable resolved by TeaserFactoryBase.
 */
package app.feature.badge.map

import app.adstate.DownloadStateProvider
import app.channel.data.ChannelData
import app.channel.data.ChannelAvailabilityChecker
import app.hub.teaser.model.TeaserModel
import app.prefs.SessionStore
import app.util2.VersionChecker
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import hub.teasercollection.IsRecordingPlaying

/**
 * Passes its six collaborators unchanged to TeaserFactoryBase.
 */
class DefaultTeaserFactory(sessionPrefs: SessionStore,
                           programInfoHelper: RecallPolicy,
                           androidOSProvider: VersionChecker,
                           zapiImageUrlFactory: ThumbnailUrlBuilder,
                           channelLogoUriFactory: ChannelLogoUrlBuilder,
                           channelFieldProvider: ChannelAvailabilityChecker
) : TeaserFactoryBase(
    sessionPrefs, programInfoHelper, androidOSProvider,
    zapiImageUrlFactory, channelLogoUriFactory, channelFieldProvider
) {
    fun createTeaser(teaser: Teaser, channelData: ChannelData?, recordingPlaying: IsRecordingPlaying?,
                     downloadStateProvider: DownloadStateProvider?, localRecording: LocalRecordingInfo?,
                     status: VodStatus?): TeaserModel {

        // The arguments are positional. The text also becomes the marquee footer, but only when
        // displaySubtitleInMarquee is set. A null teasableId becomes an empty string, the ripple
        // drawable is null below Lollipop, and the image URL is built with ImageResolution.None,
        // the default of getImageUrl.
        return TeaserModel(
            teaser.title,
            teaser.text,
            getImageUrl(teaser.imageToken),
            null,
            teaser.teasableId.orEmpty(),
            rippleDrawableId,
            teaser.text?.takeIf { teaser.displaySubtitleInMarquee }
        )
    }
}
