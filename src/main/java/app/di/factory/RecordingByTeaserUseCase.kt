package app.di.factory

import app.recording.series.SeriesRecordingRepository
import app.usecase.SingleUseCase
import com.lanvonex.core.model.RecordingInfo
import io.reactivex.Single

class RecordingByTeaserUseCase(private val recordingRepository: SeriesRecordingRepository
) : SingleUseCase<RecordingInfo, RecordingByTeaserUseCase.Params>() {
    /**
     * Returns the repository's Single unchanged, so errors and threading are whatever
     * undeleteRecording gives. This use case adds no tracking of its own.
     */
    override fun createSingle(data: Params): Single<RecordingInfo> {
        return recordingRepository.undeleteRecording(data.recordingId, data.teaserId)
    }

    /**
     * Both ids are passed to undeleteRecording in this order.
     */
    data class Params(val recordingId: Long, val teaserId: String)
}
