/*
 * Turns requests to watch content into playables and hands them to the attached view. Each public
 * watchX method builds a typed WatchIntentParams and funnels into watch. watch asks
 * WatchIntentFactory for a WatchIntent, resolves it through WatchManager off the main thread, and
 * sends the view a playable, a validation outcome or an error. resumeAt asks
 * ResumeBehaviorProvider how to start: it shows a ready playable, replays stored params through
 * watch, or shows loading. Each new request disposes the previous subscription of its kind, so
 * only the latest resume and the latest watch can reach the view.
 */
package app.player.host

import app.base.ColdStartBehavior
import app.base.ResumeBehaviorProvider
import app.base.ResumeFromPlayableBehavior
import app.base.ResumeFromWatchIntentBehavior
import app.cast.CastStatus
import com.lanvonex.core.util.coroutines.AppSchedulers
import app.mvp.BaseScreen
import app.schedulers.Schedulers
import app.stream.PendingTracking
import com.lanvonex.core.component.channel.RestoreSelectedChannelUseCase
import com.lanvonex.core.component.language.UpdateLanguageNamesUseCase
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.model.TvodFilmRental
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams
import com.lanvonex.core.model.watchintent.ChannelUnavailableError
import com.lanvonex.core.model.watchintent.FilmTvodWatchIntentParams
import com.lanvonex.core.model.watchintent.HiQNeededError
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.model.watchintent.LocalRecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.RecallWatchIntentParams
import com.lanvonex.core.model.watchintent.RecordingWatchIntent
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.model.watchintent.TrailerTvodWatchIntentParams
import com.lanvonex.core.model.watchintent.ValidationError
import com.lanvonex.core.model.watchintent.ValidationResult
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntent
import com.lanvonex.core.model.watchintent.WatchIntentCreated
import com.lanvonex.core.model.watchintent.WatchIntentFactory
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentResult
import com.lanvonex.core.model.watchintent.WifiNeededError
import com.lanvonex.core.player.types.AvodPlayable
import com.lanvonex.core.player.types.LiveStreamPlayable
import com.lanvonex.core.player.types.RecallPlayable
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.player.types.TimeshiftStream
import com.lanvonex.core.player.types.TvodRentalStream
import com.lanvonex.core.player.types.TvodTrailerStream
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.player.types.VodEpisodeStream
import com.lanvonex.core.player.types.VodMovieStream
import com.lanvonex.core.player.types.VodTrailerStream
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.service.retrofit.ZapiException
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.Logger
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.util.TrackingObjects
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlayerHostPresenter(
    private val watchManager: WatchManager,
    private val watchIntentFactory: WatchIntentFactory,
    private val castWrapper: CastStatus,
    private val resumeUseCase: ResumeBehaviorProvider,
    private val restoreSelectedChannelUseCase: RestoreSelectedChannelUseCase,
    private val trackingHelper: AnalyticsTracker,
    private val trackingDispatcher: PendingTracking,
    private val languageNamesUseCase: UpdateLanguageNamesUseCase
) : BaseScreen<PlayableCallback>(), PlayableListener {

    /**
     * Scope for the language-name refresh started in onStart, built on AppSchedulers.context();
     * onStop cancels only the job launched in it, not the scope.
     */
    private val scope = CoroutineScope(AppSchedulers.context())
    /**
     * Kept so onStop can cancel a language refresh that is still running when the screen stops.
     */
    private var onStartJob: Job? = null
    /**
     * Current resume stream; resumeAt replaces it and onStop disposes it.
     */
    private var resumeSubscription: Disposable? = null
    /**
     * Shared by watch and playWatchIntent, which both dispose it before starting a new request, so
     * a later request supersedes an earlier one instead of both delivering playables.
     */
    private var watchIntentSubscription: Disposable? = null

    override fun onStart() {
        super<BaseScreen>.onStart()
        // Refreshes language names on the main dispatcher each time the screen starts.
        onStartJob = scope.launch(Dispatchers.Main) { languageNamesUseCase.execute() }
    }

    override fun onStop() {
        super<BaseScreen>.onStop()
        // Disposing here keeps a pending resume behavior from reaching the view after the screen
        // stops.
        resumeSubscription?.dispose()
        onStartJob?.cancel()
    }

    /**
     * App-start event with the live tracking objects, sent on a cold start where nothing is
     * resumed.
     */
    private fun trackAppStart() = trackingHelper.trackEventWithObjects(
        null, null, ContentTrackingObjects.watch, TrackingObjects.live, "app_start")

    /**
     * A position above zero becomes Params(true, position); the default -1, zero or any negative
     * value passes null. For example, resumeAt(5000) asks to resume at 5000, while resumeAt(0)
     * asks without a position.
     */
    fun resumeAt(position: Long = -1) {
        val params = if (position > 0) ResumeBehaviorProvider.Params(true, position) else null

        // Disposing first makes a repeated call replace the pending resume rather than deliver two
        // behaviors.
        resumeSubscription?.dispose()
        // The single behavior is turned into an observable, passed through a 300 ms debounce and
        // delivered on the main thread, where the view is touched.
        resumeSubscription = resumeUseCase.execute(params).toObservable()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.mainThread())
            .subscribe { behavior ->
                if (behavior is ResumeFromPlayableBehavior) {
                    // A resumed playable goes straight to the view with no new watch request; its
                    // channel is then restored as selected and the event tracked.
                    getView()?.onPlayable(behavior.playable)
                    restoreSelectedChannelUseCase.execute(behavior.playable.channelId)
                    trackPlayable(behavior)
                } else if (behavior is ResumeFromWatchIntentBehavior) {
                    // The channel is restored before watch runs, so the selection matches the
                    // requested content; only live, timeshift and recall params carry a channel.
                    restoreSelectedChannel(behavior.watchIntentParams)
                    // Replays the stored params through the normal watch path, so validation and
                    // error handling apply as for a fresh request.
                    watch(behavior.watchIntentParams)
                    trackWatchIntentParams(behavior)
                } else if (behavior is ColdStartBehavior) {
                    // Cold start: the view shows its loading state and only the app-start event is
                    // tracked.
                    getView()?.onLoading()
                    trackAppStart()
                }
            }
    }

    /**
     * Live and timeshift params hold cid directly, recall holds it in programInfo; every other
     * params type leaves the selection unchanged.
     */
    private fun restoreSelectedChannel(params: WatchIntentParams) = when (params) {
        is LiveWatchIntentParams -> restoreSelectedChannelUseCase.execute(params.cid)
        is TimeshiftWatchIntentParams -> restoreSelectedChannelUseCase.execute(params.cid)
        is RecallWatchIntentParams -> restoreSelectedChannelUseCase.execute(params.programInfo.cid)
        else -> Unit
    }

    /**
     * Returns at once when no view is attached. The factory result is flat-mapped:
     * WatchIntentCreated goes to WatchManager and is wrapped in PlayableResultCreated, while
     * ValidationError becomes PlayableResultError without calling WatchManager. This work runs on
     * the io scheduler; the result and any error are handled on the main thread.
     */
    @Suppress("PublicApiImplicitType", "ComplexMethod", "TooGenericExceptionCaught")
    override fun watch(watchIntentParams: WatchIntentParams) {
        if (getView() == null) return

        watchIntentSubscription?.dispose()
        // The cast connection state is read once, when the request is built, and handed to the
        // factory with the params.
        watchIntentSubscription = watchIntentFactory.createWatchIntent(watchIntentParams, castWrapper.isConnected)
            .flatMap {
                when (it) {
                    is WatchIntentCreated -> {
                        watchManager
                            .watch(it.watchIntent)
                            .map { playable -> PlayableResultCreated(playable) }
                    }
                    is ValidationError -> {
                        // The cast gives both when branches the same Single type so flatMap can
                        // combine them.
                        Single.just(PlayableResultError(it) as PlayableResult)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribe(
                { result: PlayableResult ->
                    if (result is PlayableResultCreated) {
                        getView()?.onPlayable(result.playable)
                        // Pending tracking is flushed only after a playable is delivered, never
                        // for a rejected or failed request.
                        trackingDispatcher.flushPending()
                    } else if (result is PlayableResultError &&
                        result.watchIntentResult is ValidationError) {
                        // Validation failures go to the view as states, not through
                        // showWatchError.
                        showValidationResult(result.watchIntentResult.validationResult)
                    }
                }, { e ->
                    showWatchError(e)
                }
            )
    }

    /**
     * The when has no else branch, so every params subtype must be listed here for it to compile.
     * Both trailer types share tvod and episodes share vodMovie.
     */
    private fun trackWatchIntentParams(behavior: ResumeFromWatchIntentBehavior) {
        val objects = when (behavior.watchIntentParams) {
            is LiveWatchIntentParams -> TrackingObjects.live
            is RecordingWatchIntentParams -> TrackingObjects.pvr
            is FilmTvodWatchIntentParams -> TrackingObjects.tvod
            is AvodWatchIntentParams -> TrackingObjects.avod
            is RecallWatchIntentParams -> TrackingObjects.recall
            is TrailerTvodWatchIntentParams -> TrackingObjects.tvod
            is VodTrailerWatchIntentParams -> TrackingObjects.tvod
            is TimeshiftWatchIntentParams -> TrackingObjects.timeshift
            is VodMovieWatchIntentParams -> TrackingObjects.vodMovie
            is VodEpisodeWatchIntentParams -> TrackingObjects.vodMovie
            is LocalRecordingWatchIntentParams -> TrackingObjects.lpvr
        }
        // Uses the same app_start label as a cold start; only the objects differ by content type.
        trackingHelper.trackEventWithObjects(
            null, null, ContentTrackingObjects.watch, objects, "app_start")
    }

    /**
     * Plays an already-built WatchIntent, skipping the factory and its validation. It shares
     * watchIntentSubscription with watch, so whichever call runs last wins, and unlike watch it
     * does not flush pending tracking.
     */
    override fun playWatchIntent(watchIntent: WatchIntent) {
        watchIntentSubscription?.dispose()
        watchIntentSubscription = watchManager.watch(watchIntent)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribe({ playable ->
                getView()?.onPlayable(playable)
            }, { e ->
                showWatchError(e)
            })
    }

    /**
     * HiQNeededError maps to onStarted, WifiNeededError to onPaused, ChannelUnavailableError to
     * onFinished, and any other result to no callback.
     */
    private fun showValidationResult(result: ValidationResult) {
        when (result) {
            is HiQNeededError -> getView()?.onStarted()
            is WifiNeededError -> getView()?.onPaused()
            is ChannelUnavailableError -> getView()?.onFinished()
            else -> {}
        }
        // After any specific callback, the view is always set to Idle.
        getView()?.onResultReady(Idle)
    }

    /**
     * Every error is logged, but the view hears only of ZapiExceptions inside a
     * CompositeException; each is handled on its own, and other exceptions, inner or top-level,
     * reach the view not at all.
     */
    private fun showWatchError(e: Throwable) {
        Logger.errorWithThrowable("PlayerHostPresenter", "Watch error", e)
        getView()?.apply {
            (e as? CompositeException)?.exceptions?.forEach { ex ->
                (ex as? ZapiException)?.let {
                    // Branches on internalCode of each ZapiException.
                    when (it.internalCode) {
                        // 411 reports RecordingNotAvailableError with the cid only when the failed
                        // intent is a RecordingWatchIntent with non-null recordingInfo and cid;
                        // otherwise nothing reaches the view, not even onError.
                        411 ->
                            ((it.watchIntent as? RecordingWatchIntent)?.recordingInfo)?.cid?.also { cid ->
                                onResultReady(RecordingNotAvailableError(cid))
                            }
                        // 436 goes to onError alone, without resetting the view to Idle.
                        436 -> onError(it)
                        else -> {
                            // A non-transient error resets the view to Idle before onError; a
                            // transient one keeps the current state and only calls onError.
                            if (!it.isTransient)
                                onResultReady(Idle)

                            onError(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each watchX helper wraps its arguments in the matching params type, sets enforceClearStream
     * after construction, and delegates to watch.
     */
    fun watchTimeshift(cid: String,
                       objects: TrackingObject?,
                       startTime: Long,
                       startOffset: Int,
                       fromStart: Boolean,
                       enforceClearStream: Boolean) = watch(
        TimeshiftWatchIntentParams(cid,
            objects,
            startTime,
            startOffset,
            fromStart).apply {
            this.enforceClearStream = enforceClearStream
        })

    /**
     * Live and recall also set skipConfirmation after construction, since it is not a constructor
     * argument.
     */
    fun watchLive(cid: String,
                  objects: TrackingObject?,
                  skipConfirmation: Boolean,
                  enforceClearStream: Boolean) = watch(
        LiveWatchIntentParams(cid,
            objects).apply {
            this.skipConfirmation = skipConfirmation
            this.enforceClearStream = enforceClearStream
        })

    /**
     * Recall passes the whole ProgramInfo, so restoreSelectedChannel later reads its cid from
     * programInfo.
     */
    fun watchRecall(programBaseInfo: ProgramInfo,
                    objects: TrackingObject?,
                    minPtsTimeMs: Long,
                    enableTvod: Boolean,
                    skipConfirmation: Boolean,
                    enforceClearStream: Boolean) = watch(
        RecallWatchIntentParams(programBaseInfo,
            objects,
            minPtsTimeMs,
            enableTvod).apply {
            this.skipConfirmation = skipConfirmation
            this.enforceClearStream = enforceClearStream
        })

    fun watchRecording(recordingInfo: RecordingInfo,
                       objects: TrackingObject?,
                       minPtsTimeMs: Long,
                       enableTvod: Boolean,
                       enforceClearStream: Boolean) = watch(
        RecordingWatchIntentParams(recordingInfo,
            objects,
            minPtsTimeMs,
            enableTvod).apply {
            this.enforceClearStream = enforceClearStream
        })

    fun watchAvod(avodVideo: AvodVideo,
                  objects: TrackingObject?,
                  startPosition: Long,
                  offerMtForHiq: Boolean,
                  enforceClearStream: Boolean) = watch(
        AvodWatchIntentParams(avodVideo,
            objects,
            startPosition,
            offerMtForHiq).apply {
            this.enforceClearStream = enforceClearStream
        })

    fun watchFilmTvod(tvodProvider: String,
                      tvodFilmRental: TvodFilmRental,
                      objects: TrackingObject?,
                      minPtsTimeMs: Long,
                      enforceClearStream: Boolean) = watch(
        FilmTvodWatchIntentParams(tvodProvider,
            tvodFilmRental,
            objects,
            minPtsTimeMs).apply {
            this.enforceClearStream = enforceClearStream
        })

    fun watchTrailerTvod(tvodProvider: String,
                         tvodFilm: TvodFilm,
                         objects: TrackingObject?,
                         minPtsTimeMs: Long,
                         enforceClearStream: Boolean) = watch(
        TrailerTvodWatchIntentParams(tvodProvider,
            tvodFilm,
            objects,
            minPtsTimeMs).apply {
            this.enforceClearStream = enforceClearStream
        })

    fun watchVodTrailer(vodTrailerInfo: VodTrailerInfo,
                        objects: TrackingObject?,
                        minPtsTimeMs: Long,
                        enforceClearStream: Boolean) = watch(
        VodTrailerWatchIntentParams(vodTrailerInfo,
            objects,
            minPtsTimeMs).apply {
            this.enforceClearStream = enforceClearStream
        })

    /**
     * vodStatus and preferredTerm may be null and go into the params as given.
     */
    fun watchVodMovie(vodMovie: VodMovie,
                      vodStatus: VodStatus?,
                      preferredTerm: Term?,
                      objects: TrackingObject?,
                      minPtsTimeMs: Long,
                      enforceClearStream: Boolean) = watch(
        VodMovieWatchIntentParams(vodMovie,
            vodStatus,
            preferredTerm,
            objects,
            minPtsTimeMs).apply {
            this.enforceClearStream = enforceClearStream
        }
    )

    /**
     * Same shape as watchVodMovie, with episode data in place of a movie and no preferred term.
     */
    fun watchVodEpisode(
        vodEpisodePlayableData: VodEpisodePlayableData,
        vodStatus: VodStatus?,
        objects: TrackingObject?,
        minPtsTimeMs: Long,
        enforceClearStream: Boolean
    ) = watch(VodEpisodeWatchIntentParams(vodEpisodePlayableData, vodStatus,
        objects, minPtsTimeMs).apply { this.enforceClearStream = enforceClearStream })

    /**
     * Tracks a resumed playable with the same app_start event as trackWatchIntentParams; the else
     * branch lets playable types not listed be tracked with null objects.
     */
    private fun trackPlayable(behavior: ResumeFromPlayableBehavior) {
        val objects = when (behavior.playable) {
            is LiveStreamPlayable -> TrackingObjects.live
            is RecordingPlayable -> TrackingObjects.pvr
            is TvodRentalStream -> TrackingObjects.tvod
            is AvodPlayable -> TrackingObjects.avod
            is RecallPlayable -> TrackingObjects.recall
            is TvodTrailerStream -> TrackingObjects.tvod
            is VodTrailerStream -> TrackingObjects.tvod
            is TimeshiftStream -> TrackingObjects.timeshift
            is VodMovieStream -> TrackingObjects.vodMovie
            is VodEpisodeStream -> TrackingObjects.vodMovie
            else -> null
        }

        trackingHelper.trackEventWithObjects(
            null, null, ContentTrackingObjects.watch, objects, "app_start")
    }
}
