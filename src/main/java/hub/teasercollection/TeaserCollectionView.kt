package hub.teasercollection

import app.adstate.HubPage
import app.hub.teaser.model.TeaserModel
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.options.OptionsView

/**
 * Members with empty default bodies are optional for implementers. showTeaserPosition,
 * showTeasers, hideLoading, showTitle and showError must be implemented.
 */
interface TeaserCollectionView : OptionsView {

    /**
     * Shows the given page number.
     *
     * @param pageNumber The current page number.
     */
    fun showPageNumber(pageNumber: Int) {}

    /**
     * Shows the current teaser's position.
     *
     * @param position The current item position.
     */
    fun showTeaserPosition(position: Int)

    /**
     * Called when the hub page changes.
     *
     * @param hubPage the hub page
     */
    fun showHubPage(hubPage: HubPage) {}

    /**
     * Called when HubContent is set.
     *
     * @param hubContent the received HubContent, will never be null.
     */
    fun showHubContent(hubContent: HubContent) {}

    /**
     * Shows the teaser collection.
     *
     * @param teasers the teasers to be displayed
     */
    fun showTeasers(teasers: List<TeaserModel>)

    /**
     * Unlike setLoadingVisible, this has no default body, so every view must implement it.
     */
    fun hideLoading()

    /**
     * Called when the teaser collection title should be shown
     */
    fun showTitle(title: String)

    /**
     * Called to show/hide loading indicator
     */
    fun setLoadingVisible(visible: Boolean) {}

    /**
     * The collection could not be had (the server doesn't give it). Empty default, as setLoadingVisible.
     */
    fun showLoadError() {}

    /**
     * Of these callbacks, only onTitleChanged has a default body; all others must be implemented.
     */
    interface Listener {
        /**
         * Will be called when TeaserCollectionView needs to retry an operation
         */
        fun onRetry()

        /**
         * Will be called when listener becomes attached
         *
         * @param view the view to be attached to the viewModel
         */
        fun onViewReady(view: TeaserCollectionView)

        /**
         * Will be called when an item of the TeaserCollectionView is selected
         *
         * @param teaserId the selected item's Id
         */
        fun onItemSelected(teaserId: String)

        /**
         * Called to update the title to display.
         *
         * @param title the title of the header to be shown
         */
        fun onTitleChanged(title: String) {}

        /**
         * Called when the collection could not be had. Empty default, as onTitleChanged.
         */
        fun onLoadError() {}

        fun onDismiss()
    }

    /**
     * Shows an error message on screen
     *
     * @param msg the error message
     */
    fun showError(msg: String)
}
