/*
 * Series teaser that adds the series, episode number, label, actions and an extra text to the base
 * fields. The base receives null for subtitle, count and footer, so those base comparisons always
 * match and each contributes 0 at its step in the base hash. Equality runs the base checks, then
 * the series fields and the key.
 */
package app.hub.teaser.model

import app.hub.actions.ActionsViewState
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodSeries

class VodSeriesTeaser(
    title: String,
    description: String?,
    teasableId: String,
    private val vodSeries: VodSeries,
    val episodeNumber: Int,
    val label: String?,
    val actionsViewState: ActionsViewState,
    private val extra: String?,
    metadataState: TeaserMetadataViewState?,
    caption: String?
) : TeaserModel(title, null, description, caption, teasableId, null, null, metadataState) {

    /**
     * The key is built from the type name, id, title and series id only, so teasers that differ
     * only in episode number share a key.
     */
    override val hashKey: Long =
        (VodSeriesTeaser::class.java.simpleName + teasableId + title + vodSeries.id).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as VodSeriesTeaser

        if (vodSeries != other.vodSeries) return false
        if (episodeNumber != other.episodeNumber) return false
        if (label != other.label) return false
        if (extra != other.extra) return false
        if (actionsViewState != other.actionsViewState) return false
        if (hashKey != other.hashKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + vodSeries.hashCode()
        result = 31 * result + episodeNumber
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + hashKey.hashCode()
        return result
    }
}
