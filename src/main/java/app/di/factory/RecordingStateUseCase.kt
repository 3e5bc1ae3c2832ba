/*
 * Sets series recording through one of two repository calls, chosen by the Params subtype. The
 * shared base holds the can-record flag and the tracking label, and both calls take them last.
 */
package app.di.factory

import app.recording.series.RecordSeriesResult
import app.recording.series.SeriesRecordingRepository
import app.usecase.SingleUseCase
import io.reactivex.Single

class RecordingStateUseCase(private val recordingRepository: SeriesRecordingRepository
) : SingleUseCase<RecordSeriesResult, RecordingStateUseCase.Params>() {

    override fun createSingle(data: Params): Single<RecordSeriesResult> {
        // The when is the return value, so it must cover every subclass of the sealed Params. A
        // new subtype will not compile until it gets a branch here.
        return when (data) {
            is Params.SeriesParams ->
                recordingRepository.setSeries(
                    data.seriesId,
                    data.isUserCanRecord,
                    data.trackingReferenceLabel
                )
            is Params.TeaserParams ->
                recordingRepository.setSeriesById(
                    data.count,
                    data.cid,
                    data.isUserCanRecord,
                    data.trackingReferenceLabel
                )
        }
    }

    /**
     * The subclasses pass these two values up unchanged, so both branches read them from the same
     * place.
     */
    sealed class Params(val isUserCanRecord: Boolean,
                        val trackingReferenceLabel: String) {
        /**
         * Selects setSeries, which takes the Long series id first.
         */
        class SeriesParams(val seriesId: Long,
                            isUserCanRecord: Boolean,
                            trackingReferenceLabel: String) : Params(
                    isUserCanRecord,
                    trackingReferenceLabel
                )
        /**
         * Selects setSeriesById, which receives count and then cid before the shared flag and
         * label.
         */
        class TeaserParams(val count: Int,
                           val cid: String,
                           isUserCanRecord: Boolean,
                           trackingReferenceLabel: String) : Params(
                isUserCanRecord,
                trackingReferenceLabel
            )
    }
}
