/*
 * Sets the logo caption of a ProviderTeaser at the head of a teaser list, choosing either a
 * video-count plural or a fixed description.
 */
package hub.teasercollection

import app.hub.teaser.model.ProviderTeaser
import app.hub.teaser.model.TeaserModel
import app.util2.StringResolver
import com.mnet.player.R

class TeaserCollectionTitleMapper(private val stringProvider: StringResolver) {
    fun applyTitleSubtitle(
        teaserCollectionTitleViewState: TeaserCollectionTitleViewState,
        teaserList: List<TeaserModel>
    ): List<TeaserModel> {
        // first() throws NoSuchElementException on an empty list.
        val teaser = teaserList.first()
        if (teaser is ProviderTeaser) {
            // subtitle must hold an integer string, or toInt throws; a null subtitle counts as 0.
            var numVideos = if (teaser.subtitle == null) 0 else teaser.subtitle!!.toInt()
            val msg: String
            // With no pageId, a subtitle of "12" gives the plural form for 12, with 12 also used
            // as the format argument.
            msg = if (teaserCollectionTitleViewState.pageId == null) {
                stringProvider.getQuantityFormattedString(R.plurals.avod_provider_available_videos_plurals, numVideos, numVideos)
            } else {
                stringProvider.getString(R.string.logo_tile_description)
            }
            teaser.logoInfo = msg
        }
        // The same list is returned. Only its first element, when it is a ProviderTeaser, is
        // changed through logoInfo.
        return teaserList
    }
}
