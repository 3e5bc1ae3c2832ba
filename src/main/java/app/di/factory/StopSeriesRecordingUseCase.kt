package app.di.factory

import app.recording.series.SeriesRecordingRepository
import app.usecase.SingleUseCase
import com.lanvonex.core.service.response.StopSeriesRecordingResponse
import io.reactivex.Single

class StopSeriesRecordingUseCase(private val recordingRepository: SeriesRecordingRepository
) : SingleUseCase<StopSeriesRecordingResponse, StopSeriesRecordingUseCase.Params>() {

    /**
     * Stops recording a series and returns the repository's response unchanged. The label is
     * passed to the repository, and no event is tracked here.
     */
    override fun createSingle(data: Params): Single<StopSeriesRecordingResponse> {
        return recordingRepository.removeSeriesRecording(
            data.seriesId,
            data.cid,
            data.trackingReferenceLabel
        )
    }

    /**
     * seriesId is an Int here, while RecordingStateUseCase.SeriesParams takes a Long.
     */
    data class Params(val seriesId: Int, val cid: String, val trackingReferenceLabel: String)
}
