/*
 * Holds a provider teaser identified only by its texts: it hands TeaserModel an empty teasableId
 * and nulls for description, count and footer.
 */
package app.hub.teaser.model

import app.hub.actions.ActionsViewState

/**
 * logoInfo is a var kept out of equals and hashCode, so setting it changes neither.
 */
class ProviderTeaser(
    title: String,
    subtitle: String?,
    caption: String?,
    val actionsViewState: ActionsViewState,
    var logoInfo: String = ""
) : TeaserModel(title, subtitle, null, caption, "", null, null) {
    /**
     * Key from class name, title, subtitle and caption only.
     */
    private val keyHash = "${ProviderTeaser::class.java.simpleName}$title$subtitle$caption".hashCode().toLong()

    override val hashKey: Long
        get() = keyHash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ProviderTeaser::class.java) return false
        if (!super.equals(other)) return false

        other as ProviderTeaser

        if (actionsViewState != other.actionsViewState) return false
        if (hashKey != other.hashKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + hashKey.hashCode()
        return result
    }
}
