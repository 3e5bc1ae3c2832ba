/*
 * Cancels a local recording through the repository's cancelRecording and, once that finishes, logs
 * a remove/pvr analytics event. CompletableUseCase.execute subscribes it on the io scheduler.
 */
package app.inject.localrecording

import app.usecase.CompletableUseCase
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.TrackingObjects
import io.reactivex.Completable

/**
 * Removes a local recording by id and reports a tracking event on completion.
 */
public class RemoveLocalRecordingUseCase(
    private val localRecordingRepository: LocalRecordingRepository,
    private val trackingHelper: AnalyticsTracker
) : CompletableUseCase<RemoveLocalRecordingUseCase.Params>() {

    override fun createCompletable(data: Params): Completable {
        return localRecordingRepository
            .cancelRecording(data.localRecordingId)
            .doOnComplete {
                // doOnComplete runs only when cancellation ends without error, so a failed removal
                // sends no event.
                trackingHelper.trackEventWithObjects(
                    null,
                    null,
                    ContentTrackingObjects.remove,
                    TrackingObjects.pvr,
                    data.trackingReferenceLabel
                )
            }
    }

    /**
     * Identifies the recording to cancel and carries the label passed to tracking.
     */
    public data class Params(
        public val localRecordingId: Long,
        public val trackingReferenceLabel: String
    )
}
