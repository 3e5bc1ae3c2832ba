/*
 * Calls the repository's scheduleRecording with a program id and unwraps localRecording from its
 * result. It then logs a set/pvr analytics event once that value arrives. execute from
 * SingleUseCase subscribes the chain on the io scheduler, and nothing runs until then.
 */
package app.inject.localrecording

import app.usecase.SingleUseCase
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import com.lanvonex.core.lpvr.localrecording.data.RemoteLocalRecording
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.TrackingObjects
import io.reactivex.Single

/**
 * Fetches the local recording for a program id and reports a tracking event on success.
 */
public class FetchLocalRecordingUseCase(
    private val localRecordingRepository: LocalRecordingRepository,
    private val trackingHelper: AnalyticsTracker
) : SingleUseCase<RemoteLocalRecording, FetchLocalRecordingUseCase.Params>() {

    override fun createSingle(data: Params): Single<RemoteLocalRecording> {
        return localRecordingRepository
            .scheduleRecording(data.programId)
            .map { it.localRecording }
            .doOnSuccess {
                // Fires only on success, so a repository error sends no event; the label from
                // Params becomes the last tracking argument.
                trackingHelper.trackEventWithObjects(
                    null,
                    null,
                    ContentTrackingObjects.set,
                    TrackingObjects.pvr,
                    data.trackingReferenceLabel
                )
            }
    }

    /**
     * Inputs for one call: the program to record and the label sent with the analytics event.
     */
    public data class Params(
        public val programId: Long,
        public val trackingReferenceLabel: String
    )
}
