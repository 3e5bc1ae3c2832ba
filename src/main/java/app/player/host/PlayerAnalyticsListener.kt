package app.player.host

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.lanvonex.core.model.StreamType

/**
 * Reports each newly loaded video (or muxed) format of the player it is added to, together with the
 * stream type, to the format listener (the player view's debug output).
 */
class PlayerAnalyticsListener(
        private val trackSelector: DefaultTrackSelector,
        private val streamType: StreamType,
        private val formatListener: StreamFormatListener?
) : AnalyticsListener {

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        val format = mediaLoadData.trackFormat ?: return
        if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO || mediaLoadData.trackType == C.TRACK_TYPE_DEFAULT) {
            formatListener?.onFormatChanged(streamType, format)
        }
    }
}
