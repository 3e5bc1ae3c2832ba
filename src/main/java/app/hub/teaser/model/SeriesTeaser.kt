/*
 * Holds a series teaser with episode number, cid, subscription flag, recording state and actions,
 * passing null count and footer to TeaserModel. equals requires the exact class and then each
 * field here plus the key. hashCode mixes the same fields.
 */
package app.hub.teaser.model

import app.hub.actions.ActionsViewState

class SeriesTeaser(
    title: String,
    subtitle: String?,
    description: String?,
    caption: String?,
    teasableId: String,
    private val episodeNumber: Int,
    private val cid: String,
    private val isSubscribed: Boolean,
    val recordingViewStateData: RecordingViewState,
    val actionsViewState: ActionsViewState
) : TeaserModel(title, subtitle, description, caption, teasableId, null, null) {

    /**
     * Key from class name, teasableId, episodeNumber, cid and title; subtitle and caption are not
     * part of it.
     */
    private val keyHash = "${SeriesTeaser::class.java.simpleName}$teasableId$episodeNumber${cid}$title".hashCode().toLong()

    override val hashKey: Long
        get() = keyHash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != SeriesTeaser::class.java) return false
        if (!super.equals(other)) return false

        other as SeriesTeaser

        if (episodeNumber != other.episodeNumber) return false
        if (cid != other.cid) return false
        if (isSubscribed != other.isSubscribed) return false
        // Compared by identity, as RecordingViewState does not override equals.
        if (recordingViewStateData != other.recordingViewStateData) return false
        if (actionsViewState != other.actionsViewState) return false
        if (hashKey != other.hashKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Adds the raw episode number, with no hashCode call.
        result = 31 * result + episodeNumber
        result = 31 * result + cid.hashCode()
        result = 31 * result + isSubscribed.hashCode()
        result = 31 * result + recordingViewStateData.hashCode()
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + hashKey.hashCode()
        return result
    }
}
