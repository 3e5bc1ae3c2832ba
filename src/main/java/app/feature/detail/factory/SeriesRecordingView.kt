package app.feature.detail.factory

import app.di.provider.EpisodeViewState
import com.lanvonex.core.component.hub.options.OptionsView

/**
 * Extends OptionsView, so edit mode, selection and sort calls also reach this view.
 */
interface SeriesRecordingView : OptionsView {
    fun showEpisodes(newEpisodes: List<EpisodeViewState>)
    fun showNoEpisodes()
    /**
     * The index is a position in the list last passed to showEpisodes.
     */
    fun scrollToEpisode(index: Int)
    fun showError()
    fun setHubItemListener(listener: OptionsView.ToggleStateListener)
}
