/*
 * Presents the recording controls of one series screen. It loads the series view state, reports
 * recording eligibility to the view, and starts or stops series and episode recordings through
 * separate use cases. setView starts observing the series-recording-active stream, and each
 * distinct emission reloads the series through fetchSeriesInfo. Every subscription goes into one
 * CompositeDisposable, which detachView clears together with any pending delayed task. Use case
 * results are observed on the main thread and mapped to view callbacks, with server internal codes
 * read through the ZapiException mapper.
 */
package app.di.provider

import app.di.factory.CancelRecordingUseCase
import app.di.factory.RecordingByTeaserUseCase
import app.di.factory.RecordingInfoUseCase
import app.di.factory.RecordingStateUseCase
import app.di.factory.StopSeriesRecordingUseCase
import app.inject.localrecording.RemoveLocalRecordingUseCase
import app.mvp.BaseScreen
import app.recording.series.RecordingState
import app.recording.series.SeriesRecordingRepository
import app.recording.series.SeriesRecordingActiveUseCase
import app.schedulers.Schedulers
import app.stream.TeaserTrackingFactory
import com.mnet.player.R
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.service.retrofit.ZapiException
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.CompositeDisposable

/**
 * A Presenter where the recording logic of a Series is managed.
 */
class SeriesRecordingPresenter(
    private val seriesPage: SeriesPage,
    private val seriesRepository: SeriesPresenter,
    private val recordSeriesUseCase: RecordingStateUseCase,
    private val zapiExceptionFactory: ZapiExceptionMapper,
    private val simpleTimer: DelayedRunner,
    private val seriesRecordingActiveUseCase: SeriesRecordingActiveUseCase,
    private val recordingsRepository: SeriesRecordingRepository,
    private val trackingHelper: AnalyticsTracker,
    private val trackingLabelFactory: TeaserTrackingFactory,
    private val recordEpisodeUseCase: RecordingInfoUseCase,
    private val cancelLocalRecordingUseCase: RemoveLocalRecordingUseCase,
    private val removeSeriesRecordingUseCase: StopSeriesRecordingUseCase,
    private val unDeleteRecordingCase: RecordingByTeaserUseCase,
    private val cancelRecordingUseCase: CancelRecordingUseCase
) : BaseScreen<SeriesView>() {

    /**
     * Holds the title of the last loaded series; recordSeries passes it to the view on a 409
     * error, or an empty string if no series has loaded yet.
     */
    private var referenceLabel: String? = null
    /**
     * Ensures trackSeriesShown reports the screen once per presenter, even though fetchSeriesInfo
     * runs again on every refresh and active-state change.
     */
    private var screenTracked = false
    /**
     * When true, showEpisodeCount skips selecting a season; this class never assigns it.
     */
    private var recordingCountSuppressed = false
    /**
     * Collects every subscription made in this presenter so that detachView can dispose them all
     * at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts at -1, meaning nothing has been cancelled yet; only a successful cancelRecording with
     * a positive id overwrites it, and undeleteRecording needs it to be positive.
     */
    private var recordingId = -1L

    /**
     * The observation starts only after super.setView, because the stream's first emission calls
     * fetchSeriesInfo, whose results go to the attached view.
     */
    override fun setView(view: SeriesView) {
        super.setView(view)
        observeSeriesRecordingActive()
        recordingsRepository.scheduleRecordingRefresh()
    }

    /**
     * Cancelling the runner drops a delayed view clear that stopSeriesRecording may have posted.
     * CompositeDisposable.clear disposes the current subscriptions but leaves the container
     * usable, so a later setView can subscribe again.
     */
    override fun detachView() {
        super.detachView()
        simpleTimer.cancelTask()
        disposables.clear()
    }

    /**
     * Reloads through the same path as the active-state observer, so the screen tracking and the
     * season selection run again unless their flags prevent it.
     */
    fun refresh() {
        fetchSeriesInfo()
    }

    /**
     * Passes true as isUserCanRecord, while the toggle and the RECORD_SERIES bottom-sheet action
     * pass false.
     */
    fun recordWholeSeries() {
        recordSeries(true)
    }

    /**
     * Both directions use the page's series id and content id with the series-info tracking
     * identifier, not a label taken from an episode.
     */
    fun toggleSeriesRecording(isChecked: Boolean) {
        if (isChecked) {
            recordSeries(false)
        } else {
            stopSeriesRecording(seriesPage.seriesId, seriesPage.cid, ContentTrackingObjects.seriesInfo.identifier)
        }
    }

    fun undeleteRecording(teaserId: String) {
        // Returns early until a cancel has stored a positive recordingId, so an undelete cannot
        // run before anything was cancelled.
        if (recordingId <= 0) return

        // Only view callbacks follow; neither success nor failure changes recordingId, so the same
        // id can be sent again.
        val disposable = unDeleteRecordingCase
            .execute(RecordingByTeaserUseCase.Params(recordingId, teaserId))
            .observeOn(Schedulers.mainThread())
            .subscribe({ view?.onSeriesStopConfirmed() }, { view?.onRefresh() })

        disposables.add(disposable)
    }

    fun trackRecordingEvent(
        recordingId: Long,
        trackingReferenceLabel: Tracking.TrackingObject
    ) {
        view?.trackId(recordingId, trackingReferenceLabel)
    }

    fun trackCancelRecording(
        recordingId: Long,
        cid: String,
        trackingReferenceLabel: Tracking.TrackingObject
    ) {
        view?.onTrackedProgramAction(recordingId, cid, trackingReferenceLabel)
    }

    fun showRecordingOptions(
        episodeViewState: EpisodeViewState,
        recordingViewState: RecordingState
    ) {
        // With null actions the bottom sheet is not shown at all.
        recordingViewState.actions?.let { actions ->
            view?.showEpisodeBottomSheet(episodeViewState, actions)
        }
    }

    fun onBottomSheetAction(
        bottomSheetActionItem: RecordingState.RecordingAction,
        episodeBottomSheetData: EpisodeBottomSheetData
    ) {
        val trackingReferenceLabel = episodeBottomSheetData.trackingReferenceLabel
        val episodeViewState = episodeBottomSheetData.episodeViewState

        // Each enum constant is listed, so adding a RecordingAction forces a decision here.
        when (bottomSheetActionItem) {
            // The disabled reasons only show a string resource; no use case runs.
            RecordingState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_LEGAL ->
                view?.onPositionSelected(R.string.recording_button_disabled_info_message)

            RecordingState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT ->
                view?.onPositionSelected(R.string.recording_button_disabled_reason_timeshift)

            // Passes userCanRecord as the checked flag, so recordEpisode does nothing when the
            // episode cannot be recorded or has no programId.
            RecordingState.RecordingAction.RECORD_PROGRAM,
            RecordingState.RecordingAction.RECORD_EPISODE ->
                recordEpisode(
                    isChecked = episodeViewState.userCanRecord,
                    programId = episodeViewState.programId,
                    trackingReferenceLabel = trackingReferenceLabel
                )

            // Either action goes through cancelRecordingOrEpisode, which prefers a local recording
            // id over a server recording id.
            RecordingState.RecordingAction.CANCEL_RECORDING,
            RecordingState.RecordingAction.CANCEL_EPISODE ->
                cancelRecordingOrEpisode(
                    episodeViewState = episodeViewState,
                    trackingReferenceLabel = trackingReferenceLabel
                )

            // Unlike the toggle, this uses the episode's series id, its cid and the bottom sheet's
            // tracking label.
            RecordingState.RecordingAction.CANCEL_SERIES ->
                stopSeriesRecording(
                    seriesId = episodeViewState.seriesId,
                    recordingForTeaserId = episodeViewState.cid,
                    trackingReferenceLabel = trackingReferenceLabel
                )

            // For recordings that are playing, the cancel is wrapped in a lambda handed to
            // onPendingAction, so it runs only if the view invokes it.
            RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING,
            RecordingState.RecordingAction.CANCEL_EPISODE_PLAYING ->
                view?.onPendingAction {
                    cancelRecordingOrEpisode(
                        episodeViewState = episodeViewState,
                        trackingReferenceLabel = trackingReferenceLabel
                    )
                }

            RecordingState.RecordingAction.RECORD_SERIES ->
                recordSeries(false)

            // Favorites actions throw instead of being ignored, so a caller must never offer them
            // from this screen.
            RecordingState.RecordingAction.REMOVE_FROM_FAVORITES,
            RecordingState.RecordingAction.ADD_TO_FAVORITES -> throw UnsupportedOperationException("Adding removing from favorites is not supported by Hubs")
        }
    }

    private fun observeSeriesRecordingActive() {
        // The first argument is an empty string; the cid and seriesId from the page identify the
        // series.
        val disposable = seriesRecordingActiveUseCase.observe(
            "",
            seriesPage.cid,
            seriesPage.seriesId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .distinctUntilChanged()
            .subscribeWithErrorLog(onNext = { fetchSeriesInfo() })
        disposables.add(disposable)
    }

    private fun fetchSeriesInfo() {
        // Internal code 450 shows the not-available state from doOnError; the error still travels
        // on to subscribeWithErrorLog.
        val disposable = seriesRepository
            .loadSeriesView()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .doOnError { throwable ->
                if (throwable is ZapiException && throwable.internalCode == 450) {
                    view?.showSeriesNotAvailable()
                }
            }
            .doOnSuccess { trackSeriesShown(it) }
            .subscribeWithErrorLog(
                onNext = { seriesViewState ->
                    view?.showSeries(seriesViewState)
                    referenceLabel = seriesViewState.title
                    updateRecordingStatus(seriesViewState)
                    showEpisodeCount(seriesViewState)
                }
            )
        disposables.add(disposable)
    }

    private fun recordSeries(isChecked: Boolean) {
        // The series id goes into the count parameter of TeaserParams.
        val disposable = recordSeriesUseCase
            .execute(
                RecordingStateUseCase.Params.TeaserParams(
                    count = seriesPage.seriesId,
                    cid = seriesPage.cid,
                    isUserCanRecord = isChecked,
                    trackingReferenceLabel = ContentTrackingObjects.seriesInfo.identifier
                )
            )
            .observeOn(Schedulers.mainThread())
            .subscribe({
                view?.onSeriesStopCancelled()
            }, { error ->
                val exception = zapiExceptionFactory.toZapiException(error)
                // 428 and 409 get their own callbacks; 409 reads num_to_record from the error and
                // parses it as an Int, so a value of "12" becomes loadPage(12, referenceLabel).
                when (exception.internalCode) {
                    428 -> view?.onSortChanged()
                    409 -> view?.loadPage(
                            exception.getErrorValue("num_to_record").toInt(),
                            referenceLabel ?: ""
                        )
                    else -> view?.onDeleteCancelled()
                }

                // After any failure the recording control is shown disabled, whatever the error
                // code was.
                showRecordingState(false)
            })
        disposables.add(disposable)
    }

    private fun showRecordingState(isRecordingEnabled: Boolean) {
        if (isRecordingEnabled) {
            view?.showRecordingEnabled()
        } else {
            view?.showRecordingDisabled()
        }
    }

    private fun cancelRecordingOrEpisode(episodeViewState: EpisodeViewState, trackingReferenceLabel: String) {
        // A local recording takes precedence; the server recording is cancelled only when no
        // localRecordingId exists.
        if (episodeViewState.localRecordingId != null) {
            cancelLocalRecording(
                localRecordingId = episodeViewState.localRecordingId,
                trackingReferenceLabel = trackingReferenceLabel
            )
        } else {
            // If both ids are null, nothing happens and the view gets no callback.
            episodeViewState.recordingId?.let { cancelRecording(episodeViewState, trackingReferenceLabel) }
        }
    }

    private fun trackSeriesShown(seriesViewState: SeriesViewState) {
        if (!screenTracked) {
            trackingHelper.trackScreen(
                Tracking.Screen.seriesInfo,
                trackingLabelFactory.buildTeaserPath(
                    seriesViewState.cid,
                    seriesViewState.seriesId,
                    seriesViewState.title
                )
            )
            screenTracked = true
        }
    }

    private fun showEpisodeCount(seriesViewState: SeriesViewState) {
        if (!recordingCountSuppressed) {
            // With no current season the last index is chosen, so three seasons give index 2; this
            // needs at least one season, because last throws on an empty range.
            val currentSeasonIndex = seriesViewState.currentSeason ?:
                seriesViewState.seasonViewStates.indices.last
            view?.onSeasonSelected(currentSeasonIndex)
        }
    }

    private fun updateRecordingStatus(seriesViewState: SeriesViewState) {
        // The two conditions are complementary, so exactly one branch runs: ineligible series hide
        // the control, eligible ones show it enabled or disabled.
        when {
            seriesViewState.seriesRecordingEligible -> {
                showRecordingState(seriesViewState.seriesRecordingEnabled)
            }
            !seriesViewState.seriesRecordingEligible -> {
                view?.hideRecordingState()
            }
        }
    }

    private fun stopSeriesRecording(
        seriesId: Int,
        recordingForTeaserId: String,
        trackingReferenceLabel: String
    ) {
        // On success onEmptyStateShown is called first; an asynchronous deletion then clears the
        // view after SERIES_DELETION_DELAY_MS, otherwise it clears at once, and errors call
        // onSelectAll.
        val disposable =
            removeSeriesRecordingUseCase.execute(
                StopSeriesRecordingUseCase.Params(
                    seriesId,
                    recordingForTeaserId,
                    trackingReferenceLabel
                )
            )
                .observeOn(Schedulers.mainThread())
                .subscribe({ asyncResponse ->
                    view?.onEmptyStateShown()
                    if (asyncResponse.isAsync) {
                        simpleTimer.postTask(SERIES_DELETION_DELAY_MS) {
                            view?.clear()
                        }
                    } else {
                        view?.clear()
                    }
                }, { view?.onSelectAll() })
        disposables.add(disposable)
    }

    private fun cancelLocalRecording(localRecordingId: Long?, trackingReferenceLabel: String) {
        // A null local id makes this a no-op with no view callback.
        localRecordingId?.let { recordingId ->
            val disposable = cancelLocalRecordingUseCase.execute(
                RemoveLocalRecordingUseCase.Params(recordingId, trackingReferenceLabel)
            )
                .observeOn(Schedulers.mainThread())
                .subscribe({ view?.onDeleteConfirmed() }, { view?.onDeselectAll() })

            disposables.add(disposable)
        }
    }

    private fun cancelRecording(episodeViewState: EpisodeViewState, trackingReferenceLabel: String) {
        // The teaser id is sent empty, and the same empty teaser id is passed to onTeaserEvent.
        episodeViewState.recordingId?.let { id ->
            val disposable = cancelRecordingUseCase
                .execute(
                    CancelRecordingUseCase.Params(
                        recordingId = id,
                        teaserId = "",
                        trackingReferenceLabel = trackingReferenceLabel
                    )
                )
                .observeOn(Schedulers.mainThread())
                .subscribe(
                    {
                        // Only a positive id is remembered for undelete; errors are reported to the
                        // view and leave the previous recordingId in place.
                        if (id > 0) {
                            recordingId = id
                            view?.onTeaserEvent(
                                title = episodeViewState.title,
                                recordingId = id,
                                teaserId = ""
                            )
                        }
                    },
                    { view?.onDeselectAll() }
                )
            disposables.add(disposable)
        }
    }

    private fun recordEpisode(isChecked: Boolean, programId: Long?, trackingReferenceLabel: String) {
        programId?.let {
            // Only a checked request starts a recording; an unchecked one does nothing here.
            if (isChecked) {
                val disposable = recordEpisodeUseCase
                    .execute(RecordingInfoUseCase.Params(it, isChecked, trackingReferenceLabel))
                    .observeOn(Schedulers.mainThread())
                    .subscribe(
                        { view?.onSeriesStopRequested() },
                        { error ->
                            val exception = zapiExceptionFactory.toZapiException(error)
                            // Internal code 428 gets its own callback; every other mapped error
                            // falls through to onDeleteRequested.
                            if (exception.internalCode == 428) {
                                view?.onFilterChanged()
                            } else {
                                view?.onDeleteRequested()
                            }
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    companion object {
        /**
         * 3500 ms, so the view is cleared 3.5 seconds after an asynchronous series deletion
         * reports success.
         */
        private const val SERIES_DELETION_DELAY_MS = 3500L
    }
}
