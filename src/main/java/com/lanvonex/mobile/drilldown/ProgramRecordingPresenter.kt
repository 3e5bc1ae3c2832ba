/*
 * Handles recording actions from a program's bottom sheet: series recording is handled here, and
 * every other action goes to the inherited HubTeaserPresenter logic. recordSeries runs the series
 * use case on the io scheduler. On failure, the error is mapped to an exception with an internal
 * code, and that code picks which view callback runs. The subscription is added to the inherited
 * disposables, and view calls are null-safe, so a detached view gets no callbacks.
 */
package com.lanvonex.mobile.drilldown

import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.core.util.Tracking.TrackingObject
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import app.adstate.HubPage
import app.adstate.HubTeaserPresenter
import app.adstate.TeaserView
import app.di.factory.CancelRecordingUseCase
import app.di.factory.RecordingByTeaserUseCase
import app.di.factory.RecordingInfoUseCase
import app.di.factory.RecordingStateUseCase
import app.di.factory.RecordingStateUseCase.Params.SeriesParams
import app.di.factory.StopSeriesRecordingUseCase
import app.recording.series.RecordSeriesResult
import app.recording.series.RecordingState.RecordingAction
import app.inject.localrecording.RemoveLocalRecordingUseCase
import app.schedulers.Schedulers

class ProgramRecordingPresenter(
    private val recordSeriesUseCase: RecordingStateUseCase,
    private val zapiExceptionFactory: ZapiExceptionMapper,
    recordEpisodeUseCase: RecordingInfoUseCase,
    cancelLocalRecordingUseCase: RemoveLocalRecordingUseCase,
    removeSeriesRecordingUseCase: StopSeriesRecordingUseCase,
    unDeleteRecordingCase: RecordingByTeaserUseCase,
    cancelRecordingUseCase: CancelRecordingUseCase
) : HubTeaserPresenter<TeaserView>(
    recordEpisodeUseCase,
    cancelLocalRecordingUseCase,
    removeSeriesRecordingUseCase,
    unDeleteRecordingCase,
    cancelRecordingUseCase,
    zapiExceptionFactory,
    DelayedRunner()
),
    OfflineRecordingObserver {
    /**
     * Only RECORD_SERIES is intercepted; its series id is converted to Long and userCanRecord is
     * always passed as false from this path.
     */
    override fun onBottomSheetAction(
        bottomSheetActionItem: RecordingAction,
        programBottomSheetData: ProgramBottomSheetData
    ) {
        when (bottomSheetActionItem) {
            RecordingAction.RECORD_SERIES ->
                recordSeries(
                    programBottomSheetData.programTeaser.seriesId.toLong(),
                    programBottomSheetData.programTeaser.title,
                    false,
                    programBottomSheetData.trackingReferenceLabel
                )
            else -> super.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
        }
    }

    /**
     * The success result is not inspected, and any success leads to the same view callback;
     * userCanRecord and trackingReferenceLabel are passed through unchanged in SeriesParams.
     */
    fun recordSeries(
        seriesId: Long,
        title: String,
        userCanRecord: Boolean,
        trackingReferenceLabel: String
    ) {
        recordSeriesUseCase.execute(
            SeriesParams(
                seriesId,
                userCanRecord,
                trackingReferenceLabel
            )
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                Consumer<RecordSeriesResult> {
                    view?.onSeriesStopCancelled()
                },
                Consumer { throwable: Throwable ->
                    val zapiException = zapiExceptionFactory.toZapiException(throwable)

                    // The thrown error is first mapped by zapiExceptionFactory, so the branch
                    // depends on the mapped internalCode rather than on the raw throwable's type.
                    when (zapiException.internalCode) {
                        // For code 409, the count shown comes from the exception's num_to_record
                        // value parsed as an int, together with the title and series id.
                        409 ->
                            view?.onRecordingEvent(
                                Integer.parseInt(zapiException.getErrorValue("num_to_record")),
                                title,
                                seriesId,
                                trackingReferenceLabel
                            )
                        // Code 428 and every other code each lead to a single view callback with
                        // no arguments.
                        428 ->
                            view?.onSortChanged()
                        else ->
                            view?.onDeleteCancelled()
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Forwards directly to the view and does nothing if no view is attached.
     */
    fun showHubPage(hubPage: HubPage, trackingReferenceLabel: TrackingObject) {
        view?.onPageClicked(hubPage, trackingReferenceLabel)
    }
}
