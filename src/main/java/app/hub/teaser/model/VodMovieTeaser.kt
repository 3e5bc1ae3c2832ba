/*
 * Movie teaser that adds the movie, rating, label, actions, info lines, content info and a badge
 * to the base fields. The constructor passes contentId to the base as its description, so base
 * equality and the base hash see the content id in that slot. Equality checks the base fields
 * first, then every added field and the key.
 */
package app.hub.teaser.model

import app.hub.actions.ActionsViewState
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodMovie

class VodMovieTeaser(
    teasableId: String,
    title: String,
    subtitle: String?,
    val contentId: String?,
    count: Int?,
    footer: String?,
    val info: VodExtraInfo?,
    val actionsViewState: ActionsViewState,
    val vodMovie: VodMovie,
    val rating: Float?,
    val label: String?,
    caption: String?,
    private val content: VodContentInfo?,
    metadataState: TeaserMetadataViewState?,
    val badge: RibbonState
) : TeaserModel(title, subtitle, contentId, caption, teasableId, count, footer, metadataState) {

    /**
     * The key uses the movie's id in place of subtitle and description, so teasers for the same
     * movie with equal id and title share a key even when their other text differs.
     */
    override val hashKey: Long =
        (VodMovieTeaser::class.java.simpleName + teasableId + title + vodMovie.id)
            .hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as VodMovieTeaser

        if (contentId != other.contentId) return false
        if (info != other.info) return false
        if (actionsViewState != other.actionsViewState) return false
        // The movie and action state are compared through their own equals, so their rules decide
        // whether two teasers match.
        if (vodMovie != other.vodMovie) return false
        if (rating != other.rating) return false
        if (label != other.label) return false
        if (content != other.content) return false
        if (badge != other.badge) return false
        if (hashKey != other.hashKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (contentId?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + vodMovie.hashCode()
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + badge.hashCode()
        result = 31 * result + hashKey.hashCode()
        return result
    }
}
