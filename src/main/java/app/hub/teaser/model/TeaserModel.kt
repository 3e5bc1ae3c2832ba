/*
 * Base teaser with value equality over every field plus a numeric key. Subclasses override the key
 * and chain equals and hashCode through super, so base fields are compared first. The key getter
 * is virtual, so base code reads the subclass's key.
 */
package app.hub.teaser.model

import com.lanvonex.core.model.TeaserMetadataViewState

open class TeaserModel(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val caption: String?,
    val teasableId: String = "",
    val count: Int?,
    val footer: String?,
    private val metadataState: TeaserMetadataViewState? = null,
) {

    // Identity key built from the concrete teaser type and its identifying fields
    open val hashKey: Long =
        (TeaserModel::class.java.simpleName + teasableId + description + title + subtitle).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match keeps equality symmetric: a base instance never equals a subclass
        // instance, even when all fields match.
        if (javaClass != other?.javaClass) return false

        other as TeaserModel

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (description != other.description) return false
        if (caption != other.caption) return false
        if (teasableId != other.teasableId) return false
        if (count != other.count) return false
        if (footer != other.footer) return false
        if (metadataState != other.metadataState) return false
        if (hashKey != other.hashKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (caption?.hashCode() ?: 0)
        result = 31 * result + teasableId.hashCode()
        // Count is added as its raw value, with null counting as 0, so a count of 0 and no count
        // hash alike while equals still tells them apart.
        result = 31 * result + (count ?: 0)
        result = 31 * result + (footer?.hashCode() ?: 0)
        result = 31 * result + (metadataState?.hashCode() ?: 0)
        // The key is a 32-bit string hash widened to Long, so its range is that of Int.
        result = 31 * result + hashKey.hashCode()
        return result
    }
}
