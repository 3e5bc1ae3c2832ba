/*
 * Turns a local recording into a display teaser; only OfflineLocalRecording is supported, and any
 * other subtype throws UnsupportedOperationException.
 */
package hub.teasercollection

import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Teaser

class LocalRecordingTeaserMapper {
    fun toTeaser(localRecording: LocalRecordingInfo): Teaser = (localRecording as? OfflineLocalRecording)
        ?.let {
            val lpvrInfo = it.lpvrInfo

            // Image token, title and episode title come from lpvrInfo, and the recording itself is
            // also passed in; the remaining arguments are null or false.
            Teaser(
                TeasableType.LOCAL_RECORDING,
                lpvrInfo.imageToken,
                null,
                null,
                lpvrInfo.title,
                lpvrInfo.episodeTitle,
                it,
                false,
                null,
                null
            )
        } ?: throw UnsupportedOperationException("RemoteLocalRecordings are not implemented to be displayed as teasers")
}
