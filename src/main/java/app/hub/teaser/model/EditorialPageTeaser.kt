/*
 * Holds an editorial page teaser: the shared TeaserModel fields plus an ActionsViewState. equals
 * demands the exact class, then the base fields, the actions state and the key.
 */
package app.hub.teaser.model

import app.hub.actions.ActionsViewState

class EditorialPageTeaser(
    title: String,
    subtitle: String?,
    description: String?,
    caption: String?,
    teasableId: String,
    count: Int?,
    footer: String?,
    val actionsViewState: ActionsViewState
) : TeaserModel(title, subtitle, description, caption, teasableId, count, footer) {

    /**
     * Same recipe as EditorialCollectionTeaser, but the simple class name at the front makes the
     * two keys differ for identical fields.
     */
    private val keyHash = "${EditorialPageTeaser::class.java.simpleName}$teasableId$title$subtitle$caption".hashCode().toLong()

    override val hashKey: Long
        get() = keyHash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != EditorialPageTeaser::class.java) return false
        if (!super.equals(other)) return false

        other as EditorialPageTeaser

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
