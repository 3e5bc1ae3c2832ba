/*
 * Holds a program teaser with live channel, progress, recording, replay and series data on top of
 * TeaserModel, most of it public. Two recording ids are pulled from recordingViewStateData at
 * construction and take part in equality like any declared field. equals demands the exact class
 * and then every field. hashCode folds the same fields in the same order, so equal teasers hash
 * alike.
 */
package app.hub.teaser.model

import app.hub.actions.ActionsViewState
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.views.live.LiveInterval

class ProgramTeaser(
    title: String,
    subtitle: String?,
    description: String?,
    caption: String?,
    teasableId: String,
    count: Int?,
    footer: String?,
    val bottomSheetChannelLogo: String?,
    val liveChannel: LiveInterval?,
    val progress: Float?,
    private val metaText: String?,
    val recordingViewStateData: RecordingViewState,
    val timestamp: Long,
    val isReplayable: Boolean,
    val seriesId: Int,
    val cid: String,
    val thumbUrl: String?,
    val actionsViewState: ActionsViewState,
    val isCompleted: Boolean,
    metadataPresentation: TeaserMetadataViewState?,
    isAvailableForDownload: Boolean
) : TeaserModel(title, subtitle, description, caption, teasableId, count, footer, metadataPresentation) {

    /**
     * Key from class name, teasableId, timestamp, cid, title and subtitle, so two teasers
     * differing only in progress or flags share a hashKey yet are not equal.
     */
    private val keyHash = "${ProgramTeaser::class.java.simpleName}$teasableId$timestamp$cid$title$subtitle"
        .hashCode().toLong()

    val localRecordingId = recordingViewStateData.localRecording?.remoteRecordingId

    /**
     * Null if either recording or its recordingInfo is null, through the safe calls.
     */
    val recordingInfoId = recordingViewStateData.recording?.recordingInfo?.id

    override val hashKey: Long
        get() = keyHash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ProgramTeaser::class.java) return false
        if (!super.equals(other)) return false

        other as ProgramTeaser

        if (bottomSheetChannelLogo != other.bottomSheetChannelLogo) return false
        if (liveChannel != other.liveChannel) return false
        if (progress != other.progress) return false
        if (metaText != other.metaText) return false
        // Identity comparison, since RecordingViewState keeps Any's equals; rebuilding the state
        // object makes the teaser unequal even with the same contents.
        if (recordingViewStateData != other.recordingViewStateData) return false
        if (timestamp != other.timestamp) return false
        if (isReplayable != other.isReplayable) return false
        if (seriesId != other.seriesId) return false
        if (cid != other.cid) return false
        if (thumbUrl != other.thumbUrl) return false
        if (actionsViewState != other.actionsViewState) return false
        if (isCompleted != other.isCompleted) return false
        if (hashKey != other.hashKey) return false
        if (localRecordingId != other.localRecordingId) return false
        if (recordingInfoId != other.recordingInfoId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (bottomSheetChannelLogo?.hashCode() ?: 0)
        result = 31 * result + (liveChannel?.hashCode() ?: 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (metaText?.hashCode() ?: 0)
        result = 31 * result + recordingViewStateData.hashCode()
        result = 31 * result + timestamp.hashCode()
        // A Boolean hashes to 1231 when true and 1237 when false.
        result = 31 * result + isReplayable.hashCode()
        // The Int serves as its own hash.
        result = 31 * result + seriesId
        result = 31 * result + cid.hashCode()
        result = 31 * result + (thumbUrl?.hashCode() ?: 0)
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + isCompleted.hashCode()
        // hashKey is a Long; its hash XORs the high and low 32 bits.
        result = 31 * result + hashKey.hashCode()
        result = 31 * result + (localRecordingId?.hashCode() ?: 0)
        result = 31 * result + (recordingInfoId?.hashCode() ?: 0)
        return result
    }
}
