/*
 * Drives the recording button and an action bottom sheet for one program: it turns a button state
 * or a chosen sheet action into start, cancel, series or favorite operations from the base
 * presenter, and closes the sheet after most of them. Each updateViews call publishes the current
 * recording info and stores the action list, with a favorite toggle in front when favorites are
 * enabled, for the next newly created sheet. attach starts a channel-list subscription and detach
 * ends it; that list is what updateFavoriteList rewrites into a new favorites order, with an undo
 * that puts a removed channel back where it was.
 */
package com.lanvonex.mobile.components.recording;

import androidx.fragment.app.FragmentManager;

import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataRepository;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.di.factory.CancelRecordingUseCase;
import app.di.factory.RecordingInfoUseCase;
import app.di.factory.RecordingStateUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingPresenter;
import app.recording.series.RecordingRepository;
import app.recording.series.RecordingSheetCallback;
import app.recording.series.RecordingState;
import app.recording.series.SeriesRecordingRepository;
import app.schedulers.Schedulers;
import app.util2.LocalBroadcastHelper;
import app.util2.StringResolver;

import com.mnet.player.R;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.model.BaseProgramBottomSheet;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Shared recording functionality
 */
public class ProgramRecordingPresenter extends RecordingPresenter<RecordingDialogCallbacks> implements ProgramBottomSheetDialogFragment.ProgramBottomSheetListener {

    private final FragmentManager fragmentManager;
    private final StringResolver stringResolver;
    private final ChannelDataRepository dataSource;
    private final ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory bottomSheetFactory;
    private final ZapiService.Starter zapiServiceFactory;
    /**
     * Builds the channel logo URL shown in the sheet header.
     */
    private final ChannelLogoUrlBuilder channelLookup;
    /**
     * Only used here to resolve the channel title for the undo message after a favorite is
     * removed.
     */
    private final ChannelAvailabilityChecker formatter;

    /**
     * Last list from getChannelsWithRecordings. It stays null until the first emission and keeps its
     * last value after an error.
     */
    private List<ChannelData> channels;
    /**
     * Replaced on every attach and disposed and nulled on detach, so at most one channel-list
     * subscription is alive.
     */
    private Disposable channelsSubscription;
    /**
     * Cleared on detach, so a view that attaches again must call setListener again; whether one is
     * set is also passed into each sheet model.
     */
    private RecordingChangeListener listener;
    /**
     * Created on first need and reused while shown; dismissBottomSheet nulls it, so the next sheet
     * is built with the latest actions.
     */
    private ProgramBottomSheetDialogFragment bottomSheet;
    /**
     * A PublishSubject keeps no last value, so a subscriber only sees recording info from
     * updateViews calls made after it subscribed.
     */
    private PublishSubject<com.google.common.base.Optional<RecordingInfo>> recordingsSubject = PublishSubject.create();
    private boolean favoritesEnabled;
    /**
     * Read only when showBottomSheet creates a new sheet; a sheet already shown keeps the list it
     * was created with.
     */
    private List<RecordingState.RecordingAction> actions = new ArrayList<>();

    /**
     * Most dependencies go straight to the base class; only those this class uses itself are also
     * kept in fields.
     */
    public ProgramRecordingPresenter(RecordingRepository zapiStateRepository, RecordingStateUseCase getProgramRecordingUseCase, StopSeriesRecordingUseCase getChannelForCurrentProgramUseCase, RecordingInfoUseCase recordingInfoUseCase, CancelRecordingUseCase cancelRecordingUseCase, FragmentManager fragmentManager, StringResolver stringResolver, RecallPolicy toast, ChannelDataRepository dataSource, ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory bottomSheetFactory, ZapiService.Starter zapiServiceFactory, LocalRecordingRepository localRecordingRepository, RecordingActionsProvider actionsProvider, WatchManager retrofitCallback, ZapiExceptionMapper zapiExceptionMapper, ChannelAvailabilityChecker formatter, LocalBroadcastHelper userManager, SeriesRecordingRepository trackingManager, ChannelLogoUrlBuilder channelLookup, FetchLocalRecordingUseCase component, RemoveLocalRecordingUseCase bufferManager) {
        super(zapiStateRepository, getProgramRecordingUseCase, getChannelForCurrentProgramUseCase, recordingInfoUseCase, cancelRecordingUseCase, stringResolver, toast, dataSource, actionsProvider, retrofitCallback, zapiExceptionMapper, formatter, userManager, trackingManager, localRecordingRepository, component, bufferManager);
        this.fragmentManager = fragmentManager;
        this.stringResolver = stringResolver;
        this.dataSource = dataSource;
        this.bottomSheetFactory = bottomSheetFactory;
        this.zapiServiceFactory = zapiServiceFactory;
        this.channelLookup = channelLookup;
        this.formatter = formatter;
    }

    /**
     * The presenter stops being the sheet's listener before the sheet is dismissed, so nothing the
     * closing sheet reports reaches it; nulling the field forces a fresh sheet next time.
     */
    private void dismissBottomSheet() {
        if (bottomSheet == null) {
            return;
        }
        bottomSheet.setListener((ProgramBottomSheetDialogFragment.ProgramBottomSheetListener) null);
        bottomSheet.dismissIfAttached();
        bottomSheet = null;
    }

    /**
     * onRecordClick here is this class's override, so the sheet is also dismissed before the base
     * reload runs.
     */
    private void cancelAndRefresh(String scheduledRecordingId, String programId) {
        onRecordClick(scheduledRecordingId, programId);
        reload();
    }

    /**
     * If series recording is not allowed or the series or channel id is unknown, nothing happens
     * and the sheet stays open.
     */
    private void cancelSeries(String seriesRecordingId) {
        Integer programId = getSeriesId();
        String channelId = getChannelId();
        if (isSeriesRecordingAllowed() && programId != null && channelId != null) {
            stopSeriesRecording(programId, channelId, seriesRecordingId);
            dismissBottomSheet();
        }
    }

    /**
     * programId is only checked for null; the call below is the inherited two-argument
     * recordSeries, not this method.
     */
    private void recordSeries(String recordingId) {
        Long programId = getProgramId();
        if (isSeriesRecordingAllowed() && programId != null) {
            recordSeries(false, recordingId);
            dismissBottomSheet();
        }
    }

    @Override
    public void onInfoClicked() {

        if (listener != null) {
            listener.onInfoClicked();
        }
    }

    /**
     * Exposed as Observable so callers can subscribe but cannot push values into the subject.
     */
    public Observable<com.google.common.base.Optional<RecordingInfo>> getRecordingsSubject() {
        return recordingsSubject;
    }

    @Override
    public void attach(RecordingDialogCallbacks view) {
        super.attach(view);

        // Without this, calling attach twice would leave an older subscription still writing
        // channels.
        if (channelsSubscription != null) {
            channelsSubscription.dispose();
        }

        // The list loads on the io scheduler and is delivered on the main thread, so channels is
        // only written there.
        channelsSubscription = dataSource.getChannelsWithRecordings()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(channels -> {
                    this.channels = channels;
                }, e -> {
                    Logger.errorWithThrowable(TAG, "channelsDataSource error", e);
                });
    }

    /**
     * Takes effect at the next updateViews, when setActions rebuilds the action list.
     */
    public void setFavoritesEnabled(boolean enabled) {
        this.favoritesEnabled = enabled;
    }

    @Override
    public void detach() {
        super.detach();
        listener = null;
        if (channelsSubscription != null) {
            channelsSubscription.dispose();
            channelsSubscription = null;
        }
    }

    /**
     * If a sheet exists and is already added, the call is ignored; a sheet that exists but is not
     * added is shown again with fresh title, logo and ids.
     */
    public void showBottomSheet(String recordingId, String programId) {
        if (bottomSheet == null) {
            bottomSheet = bottomSheetFactory.create(actions);
            bottomSheet.setListener(this);
        } else if (bottomSheet.isAdded()) {
            return;
        }

        ChannelData channelData = getProgram();
        // The logo is requested at the 84 by 48 size on a white background.
        String channelImageUrl = channelLookup.buildLogoUrl(channelData,
                ChannelData.DIMEN_84_48,
                LogoBackColor.WHITE);
        BaseProgramBottomSheet sheet = new BaseProgramBottomSheet(getTitle(), getEpisodeTitle(), channelImageUrl, listener != null, recordingId, programId);
        bottomSheet.show(fragmentManager, sheet);
    }

    @Override
    protected void startRecording(String action) {
        super.startRecording(action);
        dismissBottomSheet();
    }

    /**
     * Adds to the list it receives, the one from the state, rather than a copy. Example: state
     * actions [RECORD_PROGRAM] for a favorite channel with favorites enabled become
     * [REMOVE_FROM_FAVORITES, RECORD_PROGRAM].
     */
    private void setActions(List<RecordingState.RecordingAction> actions) {
        ChannelData channel = getProgram();
        if (channel != null && favoritesEnabled) {
            actions.add(0, channel.isFavorite() ? RecordingState.RecordingAction.REMOVE_FROM_FAVORITES : RecordingState.RecordingAction.ADD_TO_FAVORITES);
        }
        this.actions = actions;
    }

    private void setFavoriteState(boolean isFavorite) {
        // -1 tells updateFavoriteList to keep the channel at its current position in the list.
        updateFavoriteList(isFavorite, -1);
    }

    public void setListener(RecordingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void updateViews(RecordingState state) {
        // The base update runs first, so getRecordingInfo below reflects the new state before it
        // is published.
        super.updateViews(state);
        recordingsSubject.onNext(com.google.common.base.Optional.fromNullable(getRecordingInfo()));
        setActions(state.getActions());
    }

    @Override
    protected void onRecordingAction(RecordingState.RecordingButtonState buttonState,
                                  String scheduledRecordingId, String programId) {
        // Plain states act at once, the playing checkmark waits for the view to be ready before
        // cancelling, and stacked states open the sheet to let the user choose; any other state
        // does nothing.
        switch (buttonState) {
            case PLUS:
                startRecording(scheduledRecordingId);
                break;
            case CHECKMARK:
                onRecordClick(scheduledRecordingId, programId);
                break;
            case CHECKMARK_PLAYING:
                RecordingSheetCallback callback = getView();
                if (callback == null) {
                    break;
                }
                // Without a view the cancel is dropped; otherwise it runs once runWhenReady calls
                // back, followed by a reload.
                callback.runWhenReady(() -> {
                    cancelAndRefresh(scheduledRecordingId, programId);
                    return Unit.INSTANCE;
                });
                break;
            case PLUS_STACKED:
            case CHECKMARK_STACKED:
            case CHECKMARK_STACKED_PLAYING:
                showBottomSheet(scheduledRecordingId, programId);
                break;
        }
    }

    @Override
    public void onActionSelected(RecordingState.RecordingAction action, String scheduledRecordingId, String programId) {
        RecordingSheetCallback recordingSheetCallback = getView();
        // Sheet choices map to the same operations as the button; the two disabled reasons only
        // show a message and change nothing.
        switch (action) {
            case CANCEL_EPISODE:
            case CANCEL_RECORDING:
                onRecordClick(scheduledRecordingId, programId);
                break;
            case CANCEL_EPISODE_PLAYING:
            case CANCEL_RECORDING_PLAYING:
                if (recordingSheetCallback == null) {
                    break;
                }
                recordingSheetCallback.runWhenReady(() -> {
                    cancelAndRefresh(scheduledRecordingId, programId);
                    return Unit.INSTANCE;
                });
                break;
            case CANCEL_SERIES:
                cancelSeries(scheduledRecordingId);
                break;
            case RECORD_EPISODE:
            case RECORD_PROGRAM:
                startRecording(scheduledRecordingId);
                break;
            case RECORD_SERIES:
                recordSeries(scheduledRecordingId);
                break;
            case RECORD_PROGRAM_DISABLED_REASON_LEGAL:
                if (recordingSheetCallback == null) {
                    break;
                }
                recordingSheetCallback.showMessage(R.string.recording_button_disabled_info_message);
                break;
            case RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT:
                if (recordingSheetCallback == null) {
                    break;
                }
                recordingSheetCallback.showMessage(R.string.recording_button_disabled_reason_timeshift);
                break;
            case ADD_TO_FAVORITES:
                setFavoriteState(true);
                break;
            case REMOVE_FROM_FAVORITES:
                setFavoriteState(false);
                break;
        }
    }

    @Override
    public void onRecordClick(String scheduledRecordingId, String programId) {
        super.onRecordClick(scheduledRecordingId, programId);

        // Dismissed after the base handling, so every cancel or toggle through this method also
        // closes the sheet.
        dismissBottomSheet();
    }

    /**
     * Rebuilds the full favorites order from the last channel list and sends it. Example: channels
     * [A, B, C], current B, remove: B is found at 1, the list becomes [A, C] and is sent; undo
     * calls back with 1, B is taken out and inserted at 1 again, giving [A, B, C].
     */
    private void updateFavoriteList(boolean isToBeInList, int originalPosition) {

        // Without a view, or before the favorites have loaded, the favorites are left unchanged.
        if (getView() == null || channels == null) {
            return;
        }

        List<String> itemIds = new ArrayList<>();
        final String currentChannelId = getChannelId();
        // Fills itemIds with every channel id in order and returns where the current channel sits,
        // or -1.
        int currentPosition = collectIdsAndFind(itemIds, currentChannelId);
        ChannelData originalChannel = getProgram();

        // remove(int) drops by index, so this takes out the current channel, not a matching
        // string.
        if (currentPosition != -1) {
            itemIds.remove(currentPosition);
        }

        int position = originalPosition;
        if (position == -1) {  // Use the old position
            position = currentPosition;
        }

        // Inserting at index size appends; a position that is negative or past the end falls back
        // to appending at the end.
        if (isToBeInList && position != -1 && position >= 0 && position <= itemIds.size()) {
            itemIds.add(position, currentChannelId);
        } else if (isToBeInList) {
            itemIds.add(currentChannelId);
        }

        // The whole ordered list is sent, not just the changed channel.
        zapiServiceFactory.startFavoritesUpdate(itemIds);

        dismissBottomSheet();

        // Read again because the view may have been detached meanwhile; if it is gone the
        // favorites are still sent, but no undo is offered.
        RecordingDialogCallbacks currentView = getView();

        if (currentView == null) {
            return;
        }

        // Show undo removed message
        if (!isToBeInList && originalChannel != null) {
            // Captures the position before removal so undo can put the channel back in the same
            // slot.
            final int finalCurrentPosition = currentPosition;
            currentView.showConfirmation(stringResolver.getFormattedString(R.string.undo_favorites_removed, formatter.resolveTitle(originalChannel)), () -> {
                updateFavoriteList(true, finalCurrentPosition);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Needs channels to be non-null; returns the index of the last matching id, or -1 when
     * channelId is null or absent, while copying every id in order.
     */
    private int collectIdsAndFind(List<String> ids, String channelId) {
        int currentPosition = -1;

        final int channelsCount = channels.size();
        for (int i = 0; i < channelsCount; i++) {
            String id = channels.get(i).getCid();
            if (channelId != null && channelId.equals(id)) {
                currentPosition = i;
            }
            ids.add(id);
        }

        return currentPosition;
    }
}
