/*
 * Drives the recording controls for one show. setShow starts three background loads: the channel
 * data, the first remote recording for the program and, when eligible, the first local recording.
 * Each load delivers on the main thread and ends in refreshViews. refreshViews asks
 * RecordingActionsProvider for a RecordingState built from the show, the channel, both recordings
 * and two playback flags, then pushes the status, button state, quality and expiration into
 * whichever of the five optional sub-views have been set. The same refresh runs on each emission
 * of the recorded-series stream subscribed in attach and when playback stops. Clicks pass through
 * onButtonClicked to onRecordingAction, and the protected record, cancel and series methods route
 * their results to RecordingSheetCallback methods until detach drops the views and disposes every
 * subscription and pending request.
 */
package app.recording.series;

import static app.schedulers.Schedulers.io;
import static app.schedulers.Schedulers.mainThread;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.mnet.player.R;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.model.RecordableShow;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.player.types.RecordingPlayable;
import com.lanvonex.core.player.types.TimeshiftStream;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.RecallPolicy;

import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataRepository;
import app.di.factory.CancelRecordingUseCase;
import app.di.factory.RecordingInfoUseCase;
import app.di.factory.RecordingStateUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.mvp.BasePresenter;
import app.player.host.Playable;
import app.util2.LocalBroadcastHelper;
import app.util2.StringResolver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Instant;
import org.joda.time.format.DateTimeFormat;

/**
 * T is the sheet callback type bound through BasePresenter. The presenter is registered as a
 * PlayableListener from attach until detach, so playback events can rebuild the state.
 */
public class RecordingPresenter<T extends RecordingSheetCallback> extends BasePresenter<T> implements WatchManager.PlayableListener {
    public static final String TAG = RecordingPresenter.class.getSimpleName();
    private final RecordingRepository recordingDataSource;
    private final RecordingStateUseCase seriesRequester;
    private final StopSeriesRecordingUseCase seriesStopRequester;
    private final RecordingInfoUseCase recordingRequester;
    private final RecordingActionsProvider recordingStore;
    private final CancelRecordingUseCase playlistRequester;
    /**
     * Supplies the current playable for the two playback flags in refreshViews, and the stream
     * stop events that trigger a refresh.
     */
    private final WatchManager eventObserver;
    private final LocalBroadcastHelper localBroadcaster;
    private final SeriesRecordingRepository seriesRepository;
    private final FetchLocalRecordingUseCase remoteRecordingRequester;
    private final RemoveLocalRecordingUseCase localRecordingCanceller;
    /**
     * Local recording eligibility gates loadLocalRecording and makes startRecording record
     * locally. Only when it is false is plain recording eligibility checked.
     */
    private final RecallPolicy capabilities;

    private final StringResolver strings;

    private final ChannelDataRepository channelRepository;

    private final ZapiExceptionMapper errorParser;
    /**
     * Used only to resolve the channel title in getProgramName.
     */
    private final ChannelAvailabilityChecker programFormatter;
    private final LocalRecordingRepository localRecordingRepository;
    /**
     * Holds the one-shot requests started by the record, cancel and series methods. detach clears
     * it, which disposes them while keeping the container usable for a later attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * First remote recording found for the show's program, or null when none exists or the load
     * failed. Quality, expiration and onRecordClick read it.
     */
    private RecordingInfo recordingInfo;
    /**
     * Channel data for the show's cid, or null when absent or after a load error.
     */
    private ChannelData program;
    private RecordableShow show;
    /**
     * Copy of recordingInfo taken at the start of each refreshViews, even when no view is
     * attached. addToPlaylist reports it on success.
     */
    private RecordingInfo lastRecording;
    /**
     * First local recording for the program, or null when none was found or the load failed.
     */
    private LocalRecordingInfo localRecording;
    /**
     * Button state from the last updateButton call. It stays null until a refresh reaches
     * updateViews, which needs at least one sub-view. onButtonClicked treats null like NONE.
     */
    private RecordingState.RecordingButtonState buttonState;

    // all subscriptions are disposed in the detach method
    private Disposable seriesSubscription;
    private Disposable recordingSubscription;
    private Disposable channelSubscription;
    private Disposable localRecordingSubscription;

    // views that show the recording state of the program
    private RecordingIconView iconView;
    private RecordingHintView hintView;
    private RecordingButtonView buttonView;
    private ExpirationView expirationView;
    private RecordingQualityView qualityView;

    /**
     * Only stores collaborators: nothing loads until setShow and nothing listens until attach. The
     * parameter playableRequester is stored as playlistRequester, and programsDataSource as
     * channelRepository.
     */
    public RecordingPresenter(RecordingRepository recordingDataSource,
                              RecordingStateUseCase seriesRequester,
                              StopSeriesRecordingUseCase seriesStopRequester,
                              RecordingInfoUseCase recordingRequester,
                              CancelRecordingUseCase playableRequester,
                              StringResolver strings,
                              RecallPolicy capabilities,
                              ChannelDataRepository programsDataSource,
                              RecordingActionsProvider recordingStore,
                              WatchManager eventObserver,
                              ZapiExceptionMapper errorParser,
                              ChannelAvailabilityChecker programFormatter,
                              LocalBroadcastHelper localBroadcaster,
                              SeriesRecordingRepository seriesRepository,
                              LocalRecordingRepository localRecordingRepository,
                              FetchLocalRecordingUseCase remoteRecordingRequester,
                              RemoveLocalRecordingUseCase localRecordingCanceller) {
        this.recordingDataSource = recordingDataSource;
        this.seriesRequester = seriesRequester;
        this.seriesStopRequester = seriesStopRequester;
        this.recordingRequester = recordingRequester;
        this.playlistRequester = playableRequester;
        this.strings = strings;
        this.capabilities = capabilities;
        this.channelRepository = programsDataSource;
        this.recordingStore = recordingStore;
        this.eventObserver = eventObserver;
        this.errorParser = errorParser;
        this.programFormatter = programFormatter;
        this.localBroadcaster = localBroadcaster;
        this.seriesRepository = seriesRepository;
        this.localRecordingRepository = localRecordingRepository;
        this.remoteRecordingRequester = remoteRecordingRequester;
        this.localRecordingCanceller = localRecordingCanceller;
    }

    /**
     * Loads the channel for the show's cid. Disposing the earlier subscription first keeps a late
     * result for a previous show from overwriting program.
     */
    private void loadChannel() {
        String cid = getChannelId();
        // Without a cid no request is made, and program keeps its previous value.
        if (strings.isBlank(cid)) {
            return;
        }

        if (channelSubscription != null) {
            channelSubscription.dispose();
        }

        channelSubscription = channelRepository.getChannelByCid(cid)
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(programInfo -> {
                    // An absent result becomes null. The refresh still runs, so the views drop
                    // stale channel data.
                    this.program = programInfo.orNull();
                    refreshViews();
                }, e ->  {
                    Logger.errorWithThrowable(TAG, "channelsDataSource error", e);
                    // On error program is cleared rather than left stale, and the views are
                    // refreshed with the cleared value.
                    this.program = null;
                    refreshViews();
                });
    }

    /**
     * Local recordings are looked up only when the account is eligible and the show has a program
     * id. Otherwise localRecording keeps its previous value.
     */
    private void loadLocalRecording() {
        if (!capabilities.isLocalRecordingEligible()) {
            return;
        }

        if (getProgramId() == null) {
            return;
        }

        // Disposed first for the same reason as in loadChannel: a late list for an earlier program
        // must not replace the current one.
        if (localRecordingSubscription != null) {
            localRecordingSubscription.dispose();
        }

        localRecordingSubscription = localRecordingRepository
                .localRecordingsForProgramId(getProgramId(), false)
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(recordingInfos -> {
                    // Only the first entry is kept, and an empty list clears localRecording.
                    localRecording = !recordingInfos.isEmpty() ? recordingInfos.get(0) : null;
                    refreshViews();
                }, e -> {
                    Logger.errorWithThrowable(TAG, "Problem loading local recording for program", e);
                    localRecording = null;
                    refreshViews();
                });
    }

    /**
     * Fetches the recordings for the show's program and keeps the first one.
     */
    private void loadRecordingInfo() {
        if (recordingSubscription != null) {
            recordingSubscription.dispose();
        }

        // With no show, or a program id of zero or below, no request is made and the views refresh
        // with whatever recordingInfo already holds. The earlier subscription is already disposed,
        // so no pending result for a previous show can arrive.
        if (show == null || show.getProgramId() <= 0) {
            refreshViews();
        } else {
            recordingSubscription = recordingDataSource.getRecordingsForProgram(show.getProgramId())
                    .subscribeOn(io())
                    .observeOn(mainThread())
                    .subscribe(recordingInfos -> {
                        // An empty list gives null, so the quality and expiration rows hide and
                        // the store sees no remote recording.
                        recordingInfo = !recordingInfos.isEmpty() ? recordingInfos.get(0) : null;
                        refreshViews();
                    }, e -> {
                        Logger.errorWithThrowable(TAG, "Error updating recording data", e);
                        recordingInfo = null;
                        refreshViews();
                    });
        }
    }

    /**
     * Shows how long the loaded recording remains available, or that it has expired.
     */
    private void updateExpiration() {
        if (expirationView == null) {
            return;
        }
        // Both parts are hidden first, so every early return below leaves the expiration row
        // hidden.
        expirationView.setButtonVisibility(View.GONE);
        expirationView.setVisibility(View.GONE);

        RecordingInfo recording = getRecordingInfo();
        if (recording == null) {
            return;
        }
        String expiration = recording.getExpiration();
        if (strings.isBlank(expiration)) {
            return;
        }

        // The string must match this pattern exactly, or Joda's parse throws
        // IllegalArgumentException. The quoted Z is matched as a literal character.
        DateTime expirationTime = DateTime.parse(expiration,
                DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        // The duration is negative once the expiration time has passed.
        Duration remaining = new Duration(Instant.now(), expirationTime);
        // getStandardDays truncates, so 7 days 23 hours gives 7, and exactly 8 days gives 8.
        int days = (int) remaining.getStandardDays();
        // When the view shows a hint, expirations more than 7 whole days away stay hidden. For
        // example, 8 days returns here, while 7 days 23 hours goes on to be shown.
        if (expirationView.isHintShown() && days > 7) {
            return;
        }
        int hours = (int) remaining.getStandardHours();

        // Checked before the hour branch because a past time gives negative hours, which would
        // also pass hours <= 48.
        if (expirationTime.isBeforeNow()) {
            expirationView.setText(strings.getString(R.string.recording_expired));
            expirationView.showExpired();
        } else if (hours <= 48) {
            expirationView.setText(
                    strings.getQuantityFormattedString(R.plurals.recording_expiration_hours, hours, hours));
        } else {
            expirationView.setText(
                    strings.getQuantityFormattedString(R.plurals.recording_expiration_days, days, days));
        }
        expirationView.setVisibility(View.VISIBLE);
        expirationView.setButtonVisibility(View.VISIBLE);
    }

    /**
     * Shows a quality label only for SD recordings and hides it for no recording or any other
     * level.
     */
    private void updateQuality() {
        if (qualityView == null) {
            return;
        }
        RecordingInfo recording = getRecordingInfo();
        if (recording == null) {
            qualityView.setQualityVisibility(View.GONE);
            return;
        }
        String level = recording.getLevel();
        // The match ignores case and keeps the original spelling: level "SD" is shown as "(SD)",
        // while "hd" hides the label.
        if (!level.equalsIgnoreCase("sd")) {
            qualityView.setQualityVisibility(View.GONE);
            return;
        }
        String formatted = "(" + level + ")";
        qualityView.setQualityText(formatted);
        qualityView.setQualityVisibility(View.VISIBLE);
    }

    /**
     * A stream change triggers no refresh; only a stop does.
     */
    @Override
    public void onStreamChanged() {
    }

    /**
     * Stopping playback changes the two playback flags passed to stateForShow, so the state is
     * rebuilt.
     */
    @Override
    public void onStreamStopped() {
        refreshViews();
    }

    /**
     * Each emission of the recorded-series stream only signals a change; the series themselves are
     * not read. An error is logged and ends that subscription, so later series changes no longer
     * refresh until the next attach.
     */
    @Override
    public void attach(T view) {
        super.attach(view);
        eventObserver.addListener(this);
        seriesSubscription = seriesRepository.getRecordedTvSeries()
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(series -> {
                    refreshViews();
                }, (e) ->
                    Logger.errorWithThrowable(TAG, "error while retring series info", e)
                );
    }

    @Override
    public void detach() {
        super.detach();

        // After all five views are null, refreshViews returns before building a state, so any
        // refresh reached afterwards does nothing.
        this.buttonView = null;
        this.iconView = null;
        this.hintView = null;
        this.qualityView = null;
        this.expirationView = null;

        if (this.channelSubscription != null) {
            channelSubscription.dispose();
            channelSubscription = null;
        }

        if (this.recordingSubscription != null) {
            recordingSubscription.dispose();
            recordingSubscription = null;
        }

        if (this.seriesSubscription != null) {
            seriesSubscription.dispose();
            seriesSubscription = null;
        }

        if (this.localRecordingSubscription != null) {
            localRecordingSubscription.dispose();
            localRecordingSubscription = null;
        }

        // clear, not dispose, so the composite accepts new requests after a later attach.
        disposables.clear();

        // Removes the listener added in attach, so onStreamStopped no longer reaches refreshViews.
        eventObserver.removeListener(this);
    }

    // -----------------------------------------------------------------------------
    // button related methods and setter

    protected void setRecordingButtonText(@StringRes int hintRes) {
        // Called only from updateButton after its buttonView null check. Subclasses can override
        // it to route the text elsewhere.
        this.buttonView.setRecordingButtonText(hintRes);
    }

    protected ChannelData getProgram() {
        return program;
    }

    protected String getChannelId() {
        return show == null ? null : show.getCid();
    }

    /**
     * Hook called on each button update with the new state, or with NONE when the state is null or
     * NONE. The base version does nothing.
     */
    protected void onButtonStateChanged(RecordingState.RecordingButtonState buttonState) {
    }

    protected void startRecording(String source) {
        // Needs an attached view and a program id. Local recording takes precedence when eligible;
        // when neither eligibility holds, nothing is requested.
        final Long id = getProgramId();
        if (getView() == null || id == null) {
            return;
        }
        if (capabilities.isLocalRecordingEligible()) {
            recordLocally(id, source);
        } else if (capabilities.isRecordingEligible()) {
            recordProgram(id, source);
        }
    }

    protected void onRecordingAction(RecordingState.RecordingButtonState buttonState, String source, @Nullable String cid) {
        // Subclasses act on the button state; the base presenter has no action of its own.
    }

    public void onButtonClicked(String source, String cid) {
        // NONE, or no state yet, only shows a not-supported toast.
        if (buttonState == null || buttonState == RecordingState.RecordingButtonState.NONE) {
            RecordingSheetCallback view = getView();
            if (view != null) {
                view.showToast(strings.getString(R.string.functionality_not_supported));
            }
            return;
        }

        // -1 marks that no message applies. The two deactivated states show an explanation instead
        // of acting. For example, DEACTIVATED_REASON_LEGAL shows
        // recording_button_disabled_info_message and never reaches onRecordingAction.
        int message = -1;
        switch (buttonState) {
            case DEACTIVATED_REASON_LEGAL:
                message = R.string.recording_button_disabled_info_message;
                break;
            case DEACTIVATED_REASON_TIMESHIFT:
                message = R.string.recording_button_disabled_reason_timeshift;
                break;
        }

        if (message != -1) {
            RecordingSheetCallback view = getView();
            if (view != null) {
                view.showMessage(message);
            }
        } else {
            // Every other state, such as PLUS or CHECKMARK_STACKED, is passed on with the caller's
            // source and cid.
            onRecordingAction(buttonState, source, cid);
        }
    }

    // -----------------------------------------------------------------------------

    public void setShow(RecordableShow show) {
        // Starts the three loads in this order. Each load replaces its own earlier subscription,
        // so calling setShow again drops pending results for the previous show. Each finished load
        // calls refreshViews, so the views can update up to three times.
        this.show = show;
        loadChannel();
        loadRecordingInfo();
        loadLocalRecording();
    }

    /**
     * Runs the three loads again for the current show.
     */
    public void reload() {
        setShow(show);
    }

    /**
     * Series actions apply only to a show that is eligible for series recording.
     */
    protected boolean isSeriesRecordingAllowed() {
        return show != null && show.isSeriesRecordingEligible();
    }

    public RecordingInfo getRecordingInfo() {
        return recordingInfo;
    }

    public RecordingInfo getLastRecording() {
        // Snapshot from the last refreshViews; it can lag behind a recordingInfo loaded since
        // then.
        return lastRecording;
    }

    protected String getProgramName() {
        ChannelData program = getProgram();
        // Empty string when no channel is loaded, otherwise the title resolved from the channel
        // data.
        return program != null ? programFormatter.resolveTitle(program) : "";
    }

    protected String getEpisodeTitle() {
        return show != null ? show.getEpisodeTitle() : null;
    }

    @Nullable
    protected Long getProgramId() {
        // Null without a show; startRecording, loadLocalRecording and recordSeries return early on
        // null.
        return show != null ? show.getProgramId() : null;
    }

    LocalRecordingInfo getLocalRecording() {
        return localRecording;
    }

    @Nullable
    protected Integer getSeriesId() {
        return show != null ? show.getSeriesId() : null;
    }

    protected String getTitle() {
        // Without a show the title falls back to the not-available string.
        return show != null ? show.getTitle() : strings.getString(R.string.program_info_not_available);
    }

    protected final void notifyRecordingRemoved() {
        // Sends a local broadcast with the recording-removed action. The base class never calls
        // this; it is protected and final for subclasses.
        localBroadcaster.sendBroadcast(new Intent("com.lanvonex.player.action.RECORDING_REMOVED"));
    }

    // ------------------------------------------------------------------------------------------------
    // internal recording mechanics

    protected void refreshViews() {
        // The snapshot is taken before the view check so it stays current even with no view
        // attached. The two playback flags passed to stateForShow below read eventObserver's
        // playable at the moment of this call.
        lastRecording = getRecordingInfo();

        if (iconView == null && hintView == null && buttonView == null && expirationView == null && qualityView == null) {
            // no view to update
            return;
        }

        // get the current state from the recording store
        RecordingState state = recordingStore.stateForShow(show,
                getProgram(),
                getRecordingInfo(),
                getLocalRecording(),
                isRecordingPlayer(eventObserver.getPlayable()),
                isLocalPlayer(eventObserver.getPlayable()));

        // update the state on the recording ui
        updateViews(state);
    }

    /**
     * Icon and hint take the status, and the button takes the button state. Quality and expiration
     * ignore the state and read recordingInfo directly. updateButton also records buttonState for
     * onButtonClicked.
     */
    protected void updateViews(RecordingState state) {
        updateIcon(state.getStatus());
        updateHint(state.getStatus());
        updateButton(state.getButtonState());
        updateQuality();
        updateExpiration();
    }

    /**
     * True only when the current playable is a RecordingPlayable whose recording id equals the
     * loaded recording's id. It is false with no loaded recording or with any other playable,
     * including null.
     */
    private boolean isRecordingPlayer(Playable playable) {
        // checks if the playable plays the current recording
        RecordingInfo last = getRecordingInfo();
        if (last == null) {
            return false;
        }
        RecordingInfo played = null;
        if (playable instanceof RecordingPlayable) {
            played = ((RecordingPlayable) playable).getRecordingInfo();
        }
        return played != null && played.getId() == last.getId();
    }

    /**
     * True for any playing TimeshiftStream while a show is set and a view is attached; the stream
     * itself is not matched against the show.
     */
    private boolean isLocalPlayer(Playable playable) {
        RecordingSheetCallback view = getView();
        return show != null && view != null && playable instanceof TimeshiftStream;
    }

    /**
     * Requests a remote recording. On success the view shows a confirmation with the title and
     * episode title. On error the throwable is mapped to a ZapiException before branching. The
     * disposable joins the composite, so detach cancels a pending request.
     */
    private void recordProgram(final Long programId, String source) {
        Disposable disposable = recordingRequester.execute(new RecordingInfoUseCase.Params(programId, true, source))
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(recording -> {
                    RecordingSheetCallback view = getView();
                    if (view == null) {
                        return;
                    }
                    view.showConfirmation(getTitle(), getEpisodeTitle());
                }, e -> {
                    RecordingSheetCallback view = getView();
                    if (view == null) {
                        // ignore error if we don't have an active view anymore
                        return;
                    }
                    ZapiException syncError = errorParser.toZapiException(e);
                    // Internal code 428 is routed to onRecordingStarted. Every other error goes to
                    // onPlayClicked.
                    if (syncError.getInternalCode() == 428) {
                        view.onRecordingStarted();
                    } else {
                        view.onPlayClicked();
                    }
                });
        disposables.add(disposable);
    }


    /**
     * Requests a local recording. On success the view's onDismissed is called. The error is logged
     * before the view check, so it is logged even when no view is attached.
     */
    private void recordLocally(final Long programId, String source) {
        Disposable disposable = remoteRecordingRequester.execute(new FetchLocalRecordingUseCase.Params(programId, source))
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(recording -> {
                    RecordingSheetCallback view = getView();
                    if (view == null) {
                        return;
                    }
                    view.onDismissed();
                }, e -> {
                    Logger.errorWithThrowable(TAG, "Error recording locally", e);
                    RecordingSheetCallback view = getView();
                    if (view == null) {
                        return;
                    }
                    ZapiException syncError = errorParser.toZapiException(e);
                    int code = syncError.getInternalCode();
                    // Codes 620 and 621 each get their own callback. Other errors go to
                    // onPlayClicked.
                    if (code == 620) {
                        view.onEpisodeCancelled();
                    } else if (code == 621) {
                        view.onRecordClicked();
                    } else {
                        view.onPlayClicked();
                    }
                });
        disposables.add(disposable);
    }

    @SuppressLint("CheckResult")
    protected void onRecordClick(String source, String cid) {
        if (getView() == null) {
            return;
        }

        final RecordingInfo recording = getRecordingInfo();
        final LocalRecordingInfo localRecording = getLocalRecording();

        if (recording != null) {
            addToPlaylist(recording.getId(), cid, source);
        } else if (localRecording != null) {
            cancelLocalRecording(localRecording.getRemoteRecordingId(), source);
        }
    }

    /**
     * The success callback takes no value, so the request signals only completion. Success calls
     * onCancelClicked; failure is logged and calls onSeriesCancelled.
     */
    private void cancelLocalRecording(Long recordingId, String source) {
        Disposable disposable = localRecordingCanceller.execute(new RemoveLocalRecordingUseCase.Params(recordingId, source))
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(() -> {
                    RecordingSheetCallback view = getView();
                    if (view == null) {
                        return;
                    }
                    view.onCancelClicked();
                }, e -> {
                    Logger.errorWithThrowable(TAG, "Error cancel local recording", e);
                    RecordingSheetCallback view = getView();
                    if (view == null) {
                        return;
                    }
                    view.onSeriesCancelled();
                });
        disposables.add(disposable);
    }

    /**
     * Success reports the cid and the lastRecording snapshot, not anything from the response.
     * Failure calls onEpisodeClicked without logging.
     */
    private void addToPlaylist(Long recordingId, String cid, String source) {
        Disposable disposable = playlistRequester.execute(new CancelRecordingUseCase.Params(recordingId, cid, source))
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(response -> {
                    RecordingSheetCallback view = getView();
                    if (view == null) {
                        return;
                    }
                    view.onRecordingUpdated(cid, getLastRecording());
                }, e -> {
                    RecordingSheetCallback view = getView();
                    if (view == null) {
                        // ignore error
                        return;
                    }
                    view.onEpisodeClicked();
                });
        disposables.add(disposable);
    }

    // -----------------------------------------------------------------------------
    // icon, hint, button and text related methods

    private void updateIcon(RecordingState.RecordingStatus statusType) {
        RecordingIconView view = iconView;
        if (view == null) {
            return;
        }
        // A null or NONE status hides the icon, so NONE's placeholder icon of -1 never reaches
        // setIconFont.
        if (statusType == null || statusType == RecordingState.RecordingStatus.NONE) {
            iconView.setIconVisibility(View.GONE);
        } else {
            iconView.setIconFont(statusType.getIcon());
            iconView.setIconVisibility(View.VISIBLE);
        }
    }

    private void updateHint(RecordingState.RecordingStatus statusType) {
        // Unlike updateIcon, a null status leaves the hint as it was instead of hiding it. The
        // method also returns early when hasView() is false.
        if (!hasView() || statusType == null) {
            return;
        }
        RecordingHintView view = hintView;
        if (view == null) {
            return;
        }
        // NONE hides the hint, so its placeholder text of -1 is never resolved by strings.
        if (statusType == RecordingState.RecordingStatus.NONE) {
            view.setHintVisibility(View.GONE);
        } else {
            view.setHintText(strings.getString(statusType.getText()));
            view.setHintVisibility(View.VISIBLE);
        }
    }

    private void updateButton(RecordingState.RecordingButtonState stateType) {
        // Stored before the view check so onButtonClicked sees the latest state even without a
        // button view.
        buttonState = stateType;
        if (buttonView == null) {
            return;
        }
        if (stateType == null || stateType == RecordingState.RecordingButtonState.NONE) {
            buttonView.setRecordingButtonVisibility(View.GONE);
            onButtonStateChanged(RecordingState.RecordingButtonState.NONE);
        } else {
            buttonView.setRecordingButtonVisibility(View.VISIBLE);
            buttonView.setRecordingButtonIconFont(stateType.getFontIcon());
            // The deactivated states keep the button visible but inactive.
            // DEACTIVATED_REASON_TIMESHIFT, for instance, shows the same icon and text as PLUS
            // with activation off.
            if (stateType == RecordingState.RecordingButtonState.DEACTIVATED_REASON_LEGAL
                    || stateType == RecordingState.RecordingButtonState.DEACTIVATED_REASON_TIMESHIFT) {
                buttonView.setRecordingButtonActivated(false);
            } else {
                buttonView.setRecordingButtonActivated(true);
            }
            setRecordingButtonText(stateType.getHintResource());
            onButtonStateChanged(stateType);
        }
    }

    /**
     * The setters only store the view; nothing refreshes until the next load result, series
     * emission or stream stop. Views set before setShow therefore receive the first results.
     */
    public void setIconView(RecordingIconView view) {
        this.iconView = view;
    }

    public void setHintView(RecordingHintView view) {
        this.hintView = view;
    }

    public void setExpirationView(ExpirationView expirationView) {
        this.expirationView = expirationView;
    }

    public void setButtonView(RecordingButtonView view) {
        this.buttonView = view;
    }

    public void setQualityView(RecordingQualityView qualityView) {
        this.qualityView = qualityView;
    }

    // ------------------------------------------------------------------------------------------------
    // series recording

    @SuppressLint("CheckResult")
    protected void recordSeries(boolean confirmExisting, String source) {
        // Needs a program id. The first call passes confirmExisting false. If the request fails
        // with internal code 409, a dialog offers num_to_record recordings, and confirming calls
        // recordSeries again with true. Success calls onRecordingFailed with the title, episode
        // title and channel title.
        final Long programId = getProgramId();
        if (programId == null) {
            return;
        }

        Disposable disposable = seriesRequester.execute(new RecordingStateUseCase.Params.SeriesParams(programId, confirmExisting, source))
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(recording -> {
                    RecordingSheetCallback view = getView();
                    if (view == null) {
                        return;
                    }
                    view.onRecordingFailed(getTitle(), getEpisodeTitle(), getProgramName());
                }, e -> {
                    RecordingSheetCallback view = getView();
                    if (view == null) {
                        // ignore error for any call that is detached
                        return;
                    }
                    final ZapiException syncError = errorParser.toZapiException(e);
                    if (syncError.getInternalCode() == 409) {
                        // The count is read from the num_to_record error value. For example, "12"
                        // gives a dialog for 12 recordings.
                        Integer numRecords = Integer.parseInt(syncError.getErrorValue("num_to_record"));
                        view.showActionDialog(numRecords, getTitle(), () -> {
                            recordSeries(true, source);
                            return Unit.INSTANCE;
                        });
                    } else if (syncError.getInternalCode() == 428) {
                        view.onRecordingStopped();
                    } else {
                        view.onRetry();
                    }
                });
        disposables.add(disposable);
    }

    @SuppressLint("CheckResult")
    protected void stopSeriesRecording(int seriesId, String cid, String source) {
        // Stops the series given by seriesId on channel cid. Success calls showRecordingLink with
        // the title and channel title; failure calls onSeriesClicked without logging. The
        // disposable joins the composite, so detach cancels a pending request.
        Disposable disposable = seriesStopRequester.execute(new StopSeriesRecordingUseCase.Params(seriesId, cid, source))
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(stopSeriesRecordingResponse -> {
                    RecordingSheetCallback view = getView();
                    if (view == null) {
                        return;
                    }
                    view.showRecordingLink(getTitle(), getProgramName());
                }, e -> {
                    RecordingSheetCallback view = getView();
                    if (view == null) {
                        // ignore error, if we are detached
                        return;
                    }
                    view.onSeriesClicked();
                });
        disposables.add(disposable);
    }
}
