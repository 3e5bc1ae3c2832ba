/*
 * Carries a collection title, its ID and an optional page ID.
 */
package hub.teasercollection

data class TeaserCollectionTitleViewState(
    val title: String,
    val teaserCollectionId: String,
    val pageId: String?
)
