/*
 * Deletes several recordings in one repository call, either by explicit ids or by a teaser
 * collection minus the excluded ids. After success it sends one deleteMultipleRecordings event
 * whose detail names the mode and whose value is the number of removed ids.
 */
package app.di.factory

import app.recording.series.SeriesRecordingRepository
import app.usecase.SingleUseCase
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.TrackingObjects
import io.reactivex.Single

class RemoveRecordingsUseCase(private val recordingRepository: SeriesRecordingRepository,
                              private val trackingHelper: AnalyticsTracker
) : SingleUseCase<RecordingsBatchRemovalResponse, RemoveRecordingsUseCase.Params>() {

    override fun createSingle(data: Params): Single<RecordingsBatchRemovalResponse> {
        // SelectedRecordings names the ids to delete. AllRecordingsOnPage names a collection and
        // the ids to keep, and it may add details, which can be null.
        val result = when (data) {
            is Params.SelectedRecordings ->
                recordingRepository.batchRemoveRecordings(
                    data.recordingIds,
                    data.isAllRecordings)
            is Params.AllRecordingsOnPage ->
                recordingRepository.batchRemoveRecordingsByCollection(
                    data.teaserCollectionPublicId,
                    data.excludeRecordingIds,
                    data.details,
                    data.isAllRecordings)
        }
        // Tracking runs only on success. An error reaches the subscriber without an event.
        return result.doOnSuccess {
            // The detail text depends only on the Params subtype, not on the response.
            val detail = when (data) {
                is Params.SelectedRecordings -> "selectedRecordings"
                is Params.AllRecordingsOnPage -> "allRecordingsOnPage"
            }
            // The count comes from the response's recordingIds, not from the request. For example,
            // AllRecordingsOnPage with no ids in the request but a response listing 4 ids tracks
            // "allRecordingsOnPage" with 4.
            trackingHelper.trackEvent(
                null,
                null,
                ContentTrackingObjects.recordings,
                TrackingObjects.deleteMultipleRecordings,
                detail,
                it.recordingIds.size.toLong()
            )
        }
    }

    /**
     * isAllRecordings sits on the sealed base, so both repository calls receive it as their final
     * argument.
     */
    sealed class Params(val isAllRecordings: Boolean) {
        class SelectedRecordings(val recordingIds: List<Long>,
                                 isAllRecordings: Boolean) : Params(isAllRecordings)
        class AllRecordingsOnPage(val teaserCollectionPublicId: String,
                                  val excludeRecordingIds: List<Long>,
                                  val details: Map<String, String>?,
                                  isAllRecordings: Boolean) : Params(isAllRecordings)
    }

}
