/*
 * Declares the callbacks a series screen implements, on top of those it inherits from
 * RecordingsActionListener. They cover showing the loaded SeriesViewState, loading, error, empty
 * and not-available states, season selection and episode clicks, and the episode bottom sheet with
 * its recording actions. They also cover series-recording indicators and the confirm and cancel
 * results of stopping a series recording, plus tracking hooks that take a program or id with a
 * TrackingObject.
 */
package app.di.provider

import app.hub.page.listener.RecordingsActionListener
import app.recording.series.RecordingState
import com.lanvonex.core.util.Tracking.TrackingObject

interface SeriesView : RecordingsActionListener {
    fun showSeries(series: SeriesViewState)
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun onSeasonSelected(season: Int)
    fun onPlayClick(programId: Long, channelCid: String, trackingObject: TrackingObject)
    fun onProgramClick(programId: Long, trackingObject: TrackingObject)
    fun showEpisodeBottomSheet(episode: EpisodeViewState, actions: List<RecordingState.RecordingAction>)
    fun clear()
    fun showEmpty()
    fun loadPage(numberOfEpisodes: Int, seasonTitle: String)

    /*
     * The recording callbacks SeriesRecordingPresenter shares with the hub screens (as in
     * app.adstate.TeaserView), and the series header's own.
     */
    fun onSeriesStopConfirmed()
    fun onSeriesStopCancelled()
    fun onEmptyStateShown()
    fun onSortChanged()
    fun onFilterChanged()
    fun showSeriesNotAvailable()
    fun hideRecordingState()
    fun showRecordingEnabled()
    fun showRecordingDisabled()
    fun onTrackedProgramAction(programId: Long, cid: String, trackingReferenceLabel: TrackingObject)
    fun trackId(identifier: Long, referenceLabel: TrackingObject)
}
