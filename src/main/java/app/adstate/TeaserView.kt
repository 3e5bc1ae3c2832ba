/*
 * Declares every callback a hub screen must offer HubTeaserPresenter, combining several listener
 * interfaces into one bound for its View type. The presenter calls these methods for navigation,
 * playback, teaser display and recording results. Only showOfflineRecording has a default body
 * here; the rest are left to the screen.
 */
package app.adstate

import app.details.PlaybackTracker
import app.di.provider.SeasonActionListener
import app.hub.page.listener.RecordingsActionListener
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.recording.series.RecordingState.RecordingAction
import com.lanvonex.core.component.hub.vod.b.VodActionListener
import com.lanvonex.core.component.hub.vod.details.SeriesDetailsNavigator
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.Tracking.TrackingObject

interface TeaserView :
        PlaybackTracker,
        SeasonActionListener,
        HubTrackingListener,
        RecordingsActionListener,
        VodActionListener,
        SeriesDetailsNavigator {

    /**
     * When more than one supertype supplies a body, Kotlin requires an explicit override. This one
     * picks RecordingsActionListener's behaviour.
     */
    override fun onPendingAction(pendingAction: () -> Unit) = super<RecordingsActionListener>.onPendingAction(pendingAction)

    /**
     * Empty by default, so screens that never show offline recordings can ignore it.
     */
    fun showOfflineRecording(offlineLocalRecording: OfflineLocalRecording, trackingReferenceLabel: TrackingObject) {}

    fun showTeaserAction(teaserId: String, trackingReferenceLabel: TrackingObject)

    fun showVodMovie(vodMovie: VodMovie, vodStatus: VodStatus?, svodTerm: Term?, trackingReferenceLabel: TrackingObject)

    fun showAvodTeaserItem(avodTeaser: AvodTeaser)

    fun showEditorialTeaserItem(editorialPageTeaser: EditorialPageTeaser)

    fun showProgramTeaserItems(programTeaser: ProgramTeaser, recordingActions: List<RecordingAction>)

    fun showRecordingStatusWithLabel(recordingId: Long, label: String?, trackingReferenceLabel: TrackingObject)

    fun showRecordingStatus(recordingId: Long, trackingReferenceLabel: TrackingObject)

    fun showAvodVideo(avodVideo: AvodVideo, trackingReferenceLabel: TrackingObject)

    /**
     * Called after a series recording stop, either at once or 3.5 s later for async responses.
     */
    fun clear()

    /**
     * Receives the upsell dialog title, which may be empty.
     */
    fun showMessage(message: String)

    fun onSeriesStopConfirmed()

    fun onSeriesStopCancelled()

    fun onEmptyStateShown()

    fun onSortChanged()

    /**
     * Called when recording an episode fails with internal code 428.
     */
    fun onFilterChanged()
}
