package app.feature.badge.map

import app.adstate.DownloadStateProvider
import app.channel.data.ChannelData
import app.hub.teaser.model.TeaserModel
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import hub.teasercollection.IsRecordingPlaying

/**
 * Builds the teaser model for a server teaser and the state found for it (all but the teaser may
 * be null).
 */
interface TeaserMappable {
    fun createTeaserModel(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        downloadStateProvider: DownloadStateProvider?,
        localRecordingInfo: LocalRecordingInfo?,
        vodStatus: VodStatus?
    ): TeaserModel
}
