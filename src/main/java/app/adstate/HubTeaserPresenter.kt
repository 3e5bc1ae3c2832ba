/*
 * Turns hub teaser taps and bottom-sheet choices into view navigation calls or recording requests.
 * onTeaserAction and onBottomSheetAction send each action either straight to the attached view or
 * to a private helper. Each helper runs one use case on the io scheduler and reports success or
 * failure through a view callback. Every subscription goes into one shared CompositeDisposable,
 * and a delayed list clear goes through the DelayedRunner; detachView cancels both. A successful
 * cancel stores the recording id, so unDeleteRecording does nothing until a cancel succeeds or
 * setRecordingId supplies a positive id.
 */
package app.adstate

import app.collection.action.CancelRecording
import app.collection.action.CancelRecordingData
import app.collection.action.CollectionAction
import app.collection.action.NoAction
import app.collection.action.OpenAvodDetails
import app.collection.action.OpenHubContent
import app.collection.action.OpenHubPage
import app.collection.action.OpenProgramDetails
import app.collection.action.OpenSeriesDetails
import app.collection.action.OpenUpsellDialog
import app.collection.action.OpenVodMovieDetails
import app.collection.action.OpenVodSeriesDetails
import app.collection.action.PlayAvod
import app.collection.action.PlayLive
import app.collection.action.PlayOfflineLocalRecording
import app.collection.action.PlayRecall
import app.collection.action.PlayRecording
import app.collection.action.PlayVodMovie
import app.collection.action.RecordProgram
import app.collection.action.ShowMoreInfo
import app.di.factory.CancelRecordingUseCase
import app.di.factory.RecordingByTeaserUseCase
import app.di.factory.RecordingInfoUseCase
import app.di.factory.StopSeriesRecordingUseCase
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.inject.localrecording.RemoveLocalRecordingUseCase
import app.mvp.BaseScreen
import app.recording.series.RecordingState
import app.recording.series.RecordingState.RecordingAction
import app.recording.series.RecordingState.RecordingAction.*
import app.schedulers.Schedulers
import com.mnet.player.R
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.core.util.Tracking.TrackingObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Generic over the view so subclasses can require a richer TeaserView. Its open
 * onBottomSheetAction is how subclasses add record-series handling.
 */
open class HubTeaserPresenter<View : TeaserView> constructor(
        private val recordEpisodeUseCase: RecordingInfoUseCase,
        private val cancelLocalRecordingUseCase: RemoveLocalRecordingUseCase,
        private val removeSeriesRecordingUseCase: StopSeriesRecordingUseCase,
        private val unDeleteRecordingCase: RecordingByTeaserUseCase,
        private val cancelRecordingUseCase: CancelRecordingUseCase,
        private val zapiExceptionFactory: ZapiExceptionMapper,
        private val simpleTimer: DelayedRunner
) : BaseScreen<View>() {

    /**
     * Protected so subclasses can add their own subscriptions and have detachView drop them too.
     * clear disposes the members but keeps the container usable, so the presenter can be attached
     * again.
     */
    protected val disposables = CompositeDisposable()

    /**
     * -1 marks "no cancelled recording yet". Only setRecordingId writes it, and nothing here
     * resets it, so a later undelete reuses the last stored id.
     */
    private var recordingId = -1L

    /**
     * Cancelling the timer stops a pending 3.5 s list clear from reaching the view after detach.
     */
    override fun detachView() {
        super.detachView()
        simpleTimer.cancelTask()
        disposables.clear()
    }

    /**
     * Example: after cancelRecording succeeds for id 42, unDeleteRecording("t1") sends Params(42,
     * "t1"). Success calls onSeriesStopConfirmed and failure calls onRefresh. With the id still
     * -1, no request is made and no callback fires.
     */
    fun unDeleteRecording(teaserId: String) {
        if (recordingId > 0) {
            unDeleteRecordingCase.execute(RecordingByTeaserUseCase.Params(recordingId, teaserId))
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        view?.onSeriesStopConfirmed()
                    }, {
                        view?.onRefresh()
                    })
                    .addTo(disposables)
        }
    }

    fun setRecordingId(id: Long) {
        this.recordingId = id
    }

    /**
     * Actions that need the network go through private helpers, which receive only the tracking
     * identifier string. All other actions go straight to the view with the full TrackingObject.
     * ShowMoreInfo and NoAction do nothing. OpenProgramDetails throws if its cid is null, and a
     * null upsell title is shown as an empty message.
     */
    fun onTeaserAction(teaserAction: CollectionAction, trackingReferenceLabel: TrackingObject) {
        when (teaserAction) {
            is PlayLive -> view?.showTeaserAction(teaserAction.cid, trackingReferenceLabel)

            is PlayRecall -> showRecordingTrackingWithLabel(teaserAction.programId, teaserAction.cid, trackingReferenceLabel)

            is PlayRecording -> showRecordingTracking(teaserAction.recordingId, trackingReferenceLabel)

            is OpenProgramDetails ->
                view?.trackPlayback(teaserAction.programId, teaserAction.cid!!, teaserAction.teaserId, trackingReferenceLabel)

            is OpenSeriesDetails ->
                view?.onSeasonClick(teaserAction.seriesId, teaserAction.cid, teaserAction.recordingsOnly, trackingReferenceLabel)

            is RecordProgram -> recordEpisode(teaserAction.userCanRecord, teaserAction.programId, trackingReferenceLabel.identifier)

            is CancelRecording -> handleRecordingTeaser(teaserAction.cancelRecordingData, trackingReferenceLabel.identifier)

            is PlayAvod -> view?.showAvodVideo(teaserAction.avodVideo, trackingReferenceLabel)

            is OpenHubPage -> view?.onPageClicked(teaserAction.hubPage, trackingReferenceLabel)

            is OpenHubContent -> view?.onContentClicked(teaserAction.hubContent, trackingReferenceLabel)

            is OpenVodMovieDetails -> view?.onAction(teaserAction.vodMovie)

            is PlayVodMovie -> view?.showVodMovie(teaserAction.vodMovie, teaserAction.vodStatus, teaserAction.svodTerm, trackingReferenceLabel)

            is OpenAvodDetails -> view?.trackAvodVideoIfPresent(teaserAction.avodVideo, trackingReferenceLabel)

            is OpenVodSeriesDetails -> view?.onOpenVodSeriesDetails(teaserAction.vodSeries, teaserAction.vodSeasonId)

            is PlayOfflineLocalRecording -> view?.showOfflineRecording(teaserAction.offlineLocalRecording, trackingReferenceLabel)

            is ShowMoreInfo -> {}

            is OpenUpsellDialog -> view?.showMessage(teaserAction.title.orEmpty())

            is NoAction -> {}
        }.exhaustive
    }

    fun showAvodTeaser(avodTeaser: AvodTeaser) {
        view?.showAvodTeaserItem(avodTeaser)
    }

    fun showEditorialPageTeaser(editorialPageTeaser: EditorialPageTeaser) {
        view?.showEditorialTeaserItem(editorialPageTeaser)
    }

    /**
     * A null actions list shows nothing at all, while an empty list is still passed to the view.
     */
    fun showProgramTeaser(programTeaser: ProgramTeaser, recordingViewState: RecordingState) {
        recordingViewState.actions?.let {
            view?.showProgramTeaserItems(programTeaser, it)
        }
    }

    private fun showRecordingTracking(recordingId: Long, trackingReferenceLabel: TrackingObject) =
            view?.showRecordingStatus(recordingId, trackingReferenceLabel)

    /**
     * PlayRecall passes its programId and cid into the recordingId and label parameters here.
     */
    private fun showRecordingTrackingWithLabel(recordingId: Long, label: String?, trackingReferenceLabel: TrackingObject) =
            view?.showRecordingStatusWithLabel(recordingId, label, trackingReferenceLabel)

    /**
     * RECORD_SERIES and both favorites actions throw here, so a screen offering them needs a
     * subclass that overrides this method.
     */
    open fun onBottomSheetAction(bottomSheetActionItem: RecordingAction, programBottomSheetData: ProgramBottomSheetData) {
        val trackingReferenceLabel = programBottomSheetData.trackingReferenceLabel
        val programTeaser = programBottomSheetData.programTeaser
        when (bottomSheetActionItem) {
            // Both disabled reasons only report a string resource to the view; no request is made.
            RECORD_PROGRAM_DISABLED_REASON_LEGAL -> view?.onPositionSelected(R.string.recording_button_disabled_info_message)
            RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT -> view?.onPositionSelected(R.string.recording_button_disabled_reason_timeshift)

            // The teaser's isReplayable is passed as the recordable flag and its timestamp as the
            // program id. recordEpisode therefore does nothing when the first is false or the
            // second is null.
            RECORD_PROGRAM,
            RECORD_EPISODE -> recordEpisode(programTeaser.isReplayable, programTeaser.timestamp, trackingReferenceLabel)

            // Builds CancelRecordingData from the teaser, so the same local-versus-remote choice
            // as a teaser cancel applies.
            CANCEL_RECORDING,
            CANCEL_EPISODE -> handleRecordingTeaser(CancelRecordingData(programTeaser), programBottomSheetData.trackingReferenceLabel)

            CANCEL_SERIES -> stopSeriesRecording(programTeaser.seriesId, programTeaser.cid, trackingReferenceLabel)

            RECORD_SERIES -> throw UnsupportedOperationException("Record series use case should be implemented by subclass")

            // The playing variants hand the cancel to the view as a deferred lambda. The cancel
            // runs only if and when the view invokes it.
            CANCEL_RECORDING_PLAYING,
            CANCEL_EPISODE_PLAYING -> view?.onPendingAction { handleRecordingTeaser(CancelRecordingData(programTeaser), trackingReferenceLabel) }

            ADD_TO_FAVORITES,
            REMOVE_FROM_FAVORITES -> throw UnsupportedOperationException("Adding removing from favorites is not supported by Hubs")
        }
    }

    /**
     * Needs both a series id and a channel id; if either is null, no request is made and no
     * callback fires.
     */
    private fun stopSeriesRecording(seriesId: Int?, cid: String?, trackingLabel: String) {
        if (seriesId != null && cid != null) {
            removeSeriesRecordingUseCase.execute(StopSeriesRecordingUseCase.Params(seriesId, cid, trackingLabel))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->
                                view?.onEmptyStateShown()

                                // clear list after 3.5 seconds delay (async)
                                if (response.isAsync)
                                    // An async response clears the list after 3500 ms instead of
                                    // at once. detachView cancels this pending task.
                                    simpleTimer.postTask(3500, object : DelayedRunner.Task {
                                        override fun execute() {
                                            view?.clear()
                                        }
                                    })
                                else
                                    view?.clear()
                            },
                            {
                                // Failure calls onSelectAll and leaves the list uncleared.
                                view?.onSelectAll()
                            }
                    )
                    .addTo(disposables)
        }
    }

    /**
     * A null id sends nothing. Success calls onDeleteConfirmed and failure calls onDeselectAll.
     */
    private fun cancelLocalRecording(localRecordingId: Long?, trackingReferenceLabel: String) {
        if (localRecordingId != null
        ) {
            cancelLocalRecordingUseCase.execute(RemoveLocalRecordingUseCase.Params(localRecordingId, trackingReferenceLabel))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { view?.onDeleteConfirmed() },
                            { view?.onDeselectAll() }
                    )
                    .addTo(disposables)
        }
    }


    /**
     * Only a positive id is stored, which enables unDeleteRecording and is passed to
     * onTeaserEvent. Failures go to the same view callback as a failed local-recording cancel; both
     * callbacks run on the main thread, as the view shows a snackbar or a toast.
     */
    private fun cancelRecording(cancelRecordingData: CancelRecordingData, trackingReferenceLabel: String) {
        // A null recordingId skips the request entirely. The response body is not read; only the
        // id already in hand is used.
        cancelRecordingData.recordingId?.toLong()?.let { recordingId ->
            cancelRecordingUseCase.execute(CancelRecordingUseCase.Params(recordingId, cancelRecordingData.teasableId, trackingReferenceLabel))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.mainThread())
                    .subscribe(
                            { response ->
                                if (recordingId > 0) {
                                    // Storing the id before notifying the view means any
                                    // unDeleteRecording call from then on targets this recording.
                                    setRecordingId(recordingId)
                                    view?.onTeaserEvent(cancelRecordingData.title, recordingId, cancelRecordingData.teasableId)
                                }
                            },
                            { view?.onDeselectAll() }
                    )
                    .addTo(disposables)
        }
    }

    /**
     * remoteRecordingId takes priority and goes to the local-recording removal use case. Otherwise
     * recordingId is used for a remote cancel. With both null, nothing happens.
     */
    private fun handleRecordingTeaser(cancelRecordingData: CancelRecordingData, trackingReferenceLabel: String) {
        if (cancelRecordingData.remoteRecordingId != null) {
            cancelLocalRecording(cancelRecordingData.remoteRecordingId, trackingReferenceLabel)
        } else {
            cancelRecordingData.recordingId?.toLong()?.let {
                cancelRecording(cancelRecordingData, trackingReferenceLabel)
            }
        }
    }

    /**
     * Only a non-null program that is recordable is sent; otherwise the call is silently ignored.
     * Success calls onSeriesStopRequested.
     */
    private fun recordEpisode(recordable: Boolean, programId: Long?, trackingReferenceLabel: String) {
        if (programId != null && recordable) {
            recordEpisodeUseCase.execute(RecordingInfoUseCase.Params(programId, recordable, trackingReferenceLabel))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            {
                                view?.onSeriesStopRequested()
                            },
                            {
                                // The error is first mapped to a ZAPI exception. Example: an
                                // internalCode of 428 calls onFilterChanged, while any other code,
                                // including a mapping with no matching code, calls
                                // onDeleteRequested.
                                if (zapiExceptionFactory.toZapiException(it).internalCode == 428) {
                                    view?.onFilterChanged()
                                } else {
                                    view?.onDeleteRequested()
                                }
                            }
                    )
                    .addTo(disposables)
        }
    }
}

// Turns a when statement into an expression so that all branches must be covered.
private val <T> T.exhaustive: T
    get() = this
