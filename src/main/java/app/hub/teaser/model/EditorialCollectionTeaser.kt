/*
 * Holds an editorial collection teaser: the shared TeaserModel fields plus an ActionsViewState.
 * Equality and hashing add that state and the precomputed key to the base class's own comparison.
 */
package app.hub.teaser.model

import app.hub.actions.ActionsViewState

class EditorialCollectionTeaser(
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
     * Key text joins the class name, teasableId, title, subtitle and caption; the class name
     * prefix keeps it apart from an EditorialPageTeaser with the same values.
     */
    private val keyHash = "${EditorialCollectionTeaser::class.java.simpleName}$teasableId$title$subtitle$caption".hashCode().toLong()

    override val hashKey: Long
        get() = keyHash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != EditorialCollectionTeaser::class.java) return false
        if (!super.equals(other)) return false

        other as EditorialCollectionTeaser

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
