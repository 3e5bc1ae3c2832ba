/*
 * Holds a teaser for a locally stored recording, adding live interval, progress, recording state,
 * timing and thumbnail data to TeaserModel. Two recording ids are read out of the
 * RecordingViewState once at construction, then compared and hashed like the other fields. hashKey
 * is a fixed key built from identifying fields, and equals requires the exact same class.
 */
package app.hub.teaser.model

import app.hub.actions.ActionsViewState
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.views.live.LiveInterval

class LocalRecordingTeaser(
    title: String,
    subtitle: String?,
    description: String?,
    caption: String?,
    teasableId: String,
    count: Int?,
    footer: String?,
    private val liveChannel: LiveInterval?,
    private val progress: Float?,
    private val metaText: String?,
    private val recordingViewStateData: RecordingViewState,
    private val timestamp: Long,
    private val cid: String,
    private val thumbUrl: String?,
    private val actionsViewState: ActionsViewState,
    metadataViewState: TeaserMetadataViewState?,
    isPast: Boolean
) :
    TeaserModel(title, subtitle, description, caption, teasableId, count, footer, metadataViewState) {

    /**
     * Key from class name, teasableId, timestamp, cid, title and subtitle; progress, thumbnail and
     * recording state are left out, so teasers differing only in those share a key.
     */
    private val keyHash = "${LocalRecordingTeaser::class.java.simpleName}$teasableId$timestamp$cid$title$subtitle"
        .hashCode().toLong()

    /**
     * Null when the state carries no local recording; read once, since recordingViewStateData is a
     * val.
     */
    private val localRecordingId = recordingViewStateData.localRecording?.remoteRecordingId

    private val recordingInfoId = recordingViewStateData.recording?.recordingInfo?.id

    override val hashKey: Long
        get() = keyHash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != LocalRecordingTeaser::class.java) return false
        if (!super.equals(other)) return false

        other as LocalRecordingTeaser

        if (liveChannel != other.liveChannel) return false
        if (progress != other.progress) return false
        if (metaText != other.metaText) return false
        // RecordingViewState does not override equals, so this compares instances: equal contents
        // in two separate objects still make the teasers unequal.
        if (recordingViewStateData != other.recordingViewStateData) return false
        if (timestamp != other.timestamp) return false
        if (cid != other.cid) return false
        if (thumbUrl != other.thumbUrl) return false
        if (actionsViewState != other.actionsViewState) return false
        if (hashKey != other.hashKey) return false
        if (localRecordingId != other.localRecordingId) return false
        if (recordingInfoId != other.recordingInfoId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null fields add 0; each step multiplies the running value by 31 before adding the next
        // hash.
        result = 31 * result + (liveChannel?.hashCode() ?: 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (metaText?.hashCode() ?: 0)
        result = 31 * result + recordingViewStateData.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + cid.hashCode()
        result = 31 * result + (thumbUrl?.hashCode() ?: 0)
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + hashKey.hashCode()
        result = 31 * result + (localRecordingId?.hashCode() ?: 0)
        result = 31 * result + (recordingInfoId?.hashCode() ?: 0)
        return result
    }
}
