/*
 * Removes one recording through the series repository and, only after that call succeeds, sends a
 * recordings analytics event tagged with the caller's reference label. Params carries the
 * recording id, the teaser id and that label.
 */
package app.di.factory

import app.recording.series.SeriesRecordingRepository
import app.usecase.SingleUseCase
import com.lanvonex.core.service.response.PlaylistDurationResponse
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.TrackingObjects
import io.reactivex.Single

class CancelRecordingUseCase(private val recordingRepository: SeriesRecordingRepository,
                             private val trackingHelper: AnalyticsTracker
) : SingleUseCase<PlaylistDurationResponse, CancelRecordingUseCase.Params>() {

    override fun createSingle(data: Params): Single<PlaylistDurationResponse> {
        return recordingRepository.removeRecording(data.recordingId, data.teaserId)
                .doOnSuccess {
                    // The two leading nulls and TrackingObjects.unset go to the tracker as they
                    // stand. Only the label varies from call to call.
                    trackingHelper.trackEventWithObjects(
                        null,
                        null,
                        ContentTrackingObjects.recordings,
                        TrackingObjects.unset,
                        data.trackingReferenceLabel
                    )
                }
    }

    data class Params(val recordingId: Long, val teaserId: String, val trackingReferenceLabel: String)

}
