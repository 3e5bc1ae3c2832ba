/*
 * Asks the series repository to record one program and passes back its RecordingInfo unchanged.
 */
package app.di.factory

import app.recording.series.SeriesRecordingRepository
import app.usecase.SingleUseCase
import com.lanvonex.core.model.RecordingInfo
import io.reactivex.Single

class RecordingInfoUseCase(private val recordingRepository: SeriesRecordingRepository
) : SingleUseCase<RecordingInfo, RecordingInfoUseCase.Params>() {

    override fun createSingle(data: Params): Single<RecordingInfo> {
        // The tracking label is handed on to recordProgram. This use case sends no analytics event
        // itself.
        return recordingRepository.recordProgram(data.programId, data.trackingReferenceLabel)
    }

    data class Params(val programId: Long, val userCanRecord: Boolean, val trackingReferenceLabel: String)
}
