package app.di.provider

import app.hub.page.listener.RecordingsActionListener
import app.recording.series.RecordingState
import com.lanvonex.core.util.Tracking.TrackingObject

/**
 * Season values passed to onSeasonSelected use SeasonViewState numbering, where -1 is the
 * all-episodes entry.
 */
interface SeriesView : RecordingsActionListener {
    fun showSeries(series: SeriesViewState)
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun onSeasonSelected(season: Int)
    fun onPlayClick(programId: Long, channelCid: String?, trackingObject: TrackingObject?)
    fun onProgramClick(programId: Long, trackingObject: TrackingObject?)
    fun onRecordingStateClick(episode: EpisodeViewState, actions: List<RecordingState.RecordingAction>)
    fun clear()
    fun showEmpty()
    fun loadPage(seriesId: Int, cid: String?)
}
