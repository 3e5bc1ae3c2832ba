/*
 * Holds the display data for a teaser built around an AvodVideo, on top of the shared fields
 * TeaserModel keeps. The key behind hashKey is fixed at construction. equals and hashCode extend
 * the base comparison with every field declared here plus that key.
 */
package app.hub.teaser.model

import app.hub.actions.ActionsViewState
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.TeaserMetadataViewState

/**
 * Takes no caption: null goes to TeaserModel where the other teasers pass their caption.
 */
class AvodTeaser(
    title: String,
    subtitle: String?,
    description: String?,
    teasableId: String,
    count: Int?,
    footer: String?,
    val brandLogoUrl: String?,
    val imageUrl: String?,
    private val badge: String?,
    val avodVideo: AvodVideo,
    val actionsViewState: ActionsViewState,
    state: TeaserMetadataViewState?
) : TeaserModel(title, subtitle, description, null, teasableId, count, footer, state) {

    /**
     * Hashes the class name, teasableId, title, subtitle and video token to an Int, then widens it
     * to Long; a null subtitle is rendered as the text "null".
     */
    private val keyHash = "${AvodTeaser::class.java.simpleName}$teasableId$title$subtitle${avodVideo.token}".hashCode().toLong()

    override val hashKey: Long
        get() = keyHash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so a subclass instance never equals an AvodTeaser.
        if (other?.javaClass != AvodTeaser::class.java) return false
        if (!super.equals(other)) return false

        other as AvodTeaser

        if (brandLogoUrl != other.brandLogoUrl) return false
        if (imageUrl != other.imageUrl) return false
        if (badge != other.badge) return false
        if (avodVideo != other.avodVideo) return false
        if (actionsViewState != other.actionsViewState) return false
        if (hashKey != other.hashKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (brandLogoUrl?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + avodVideo.hashCode()
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + hashKey.hashCode()
        return result
    }
}
