/*
 * A channel row holder that inflates list_item_channel, is injected by the MainComponent, has its
 * views bound by ButterKnife, and registers itself with its ChannelRecordingPresenter. The adapter
 * calls bindProgramInfo, which hands the (channel, program) pair and the mode to the presenter;
 * the presenter then drives the ChannelView setters and message callbacks implemented here. Short
 * messages go through ToastFactory, and prompts go through DialogHelper or RecordingSnackbar.
 * Program selections coming back from the presenter are forwarded to the adapter's callback until
 * release clears it.
 */
package com.lanvonex.mobile.components.channel.list;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.util.Tracking;

import app.channel.data.ChannelData;
import app.di.component.MainComponent;
import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ChannelViewHolder extends RecyclerView.ViewHolder implements
        ChannelRecordingPresenter.ChannelView, ChannelListAdapter.OnProgramSelectedListener {

    /**
     * Filled by component.inject in the constructor, so it is null before that call.
     */
    @Inject
    ChannelRecordingPresenter presenter;
    @Inject
    ToastFactory messageDisplayer;
    @Inject
    DialogHelper dialogHelper;
    @Inject
    RecordingSnackbar navigator;

    /**
     * Assigned by ChannelViewHolder_ViewBinding during ButterKnife.bind and set back to null by
     * its unbind.
     */
    RelativeLayout rootLayout;
    FrameLayout dragAndLogoFrameLayout;
    ViewGroup progressLayout;
    View favoriteIcon;
    TextView overflowIconTextView;
    View drag;
    TextView recordingStatusIcon;
    SimpleDraweeView icon;
    TextView programTitleTextView;
    ProgressBar progressBar;
    TextView subTitleTextView;
    TextView selectiveRecallTextView;
    View lockIcon;
    TextView channelTextView;

    /**
     * Both colors are read from resources by the view binding; setSelectedHighlight picks between
     * them.
     */
    @ColorInt
    int colorNormal;
    @ColorInt
    int colorSelected;

    /**
     * Cleared by release, after which program selections are dropped.
     */
    private ChannelListAdapter.OnProgramSelectedListener callback;

    /**
     * The adapter's touch handler ignores every event unless this returns true, which depends only
     * on presenter.isRecording().
     */
    boolean isInteractive() {
        return presenter.isRecording();
    }

    public ChannelViewHolder(ViewGroup parent,
                             MainComponent component,
                             ChannelListAdapter.OnProgramSelectedListener callback) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_channel, parent, false));
        // Injection has to come before the presenter calls below, because presenter is an injected
        // field.
        component.inject(this);
        // ButterKnife.bind finds ChannelViewHolder_ViewBinding by class name and fills the view
        // fields and colors from itemView.
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        // The casts pick which of the presenter's setListener overloads gets each role, since this
        // holder implements both interfaces.
        presenter.setListener((ChannelRecordingPresenter.ChannelView) this);
        presenter.setListener((ChannelListAdapter.OnProgramSelectedListener) this);
    }

    /**
     * Drops the callback, the adapter's touch handler, and the presenter's program listener, then
     * unbinds the presenter's view; the adapter calls it through releaseViewHolder.
     */
    public void release() {
        callback = null;
        setDragTouchListener(null);
        presenter.setListener((ChannelListAdapter.OnProgramSelectedListener) null);
        presenter.unbindView();
    }

    /**
     * The holder keeps no row state of its own; the presenter takes the pair and mode and calls
     * back into the setters below.
     */
    public void bindProgramInfo(Pair<ChannelData, ProgramInfo> channelAndProgram,
                                int mode) {
        presenter.bindProgram(channelAndProgram, mode);
    }

    @Override
    public void setProgress(int value) {
        progressBar.setProgress(value);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setEpisodeTitle(String text) {
        subTitleTextView.setText(text);
    }

    @Override
    public void setEpisodeVisibility(int visibility) {
        subTitleTextView.setVisibility(visibility);
    }

    @Override
    public void setStatusText(String text) {
        programTitleTextView.setText(text);
    }

    @Override
    public void setBadgeVisibility(int visibility) {
        programTitleTextView.setVisibility(visibility);
    }

    @Override
    public void setRecordingVisibility(int visibility) {
        selectiveRecallTextView.setVisibility(visibility);
    }

    @Override
    public void setNowPlayingVisibility(int visibility) {
        favoriteIcon.setVisibility(visibility);
    }

    @Override
    public void setRecordButtonVisibility(int visibility) {
        lockIcon.setVisibility(visibility);
    }

    @Override
    public void setInfoVisibility(int visibility) {
        overflowIconTextView.setVisibility(visibility);
    }

    @Override
    public void setPlayingVisibility(int visibility) {
        drag.setVisibility(visibility);
    }

    @Override
    public void setStatusIconResource(int viewResId) {
        recordingStatusIcon.setVisibility(viewResId);
    }

    @Override
    public void setLogoResource(int resourceId) {
        recordingStatusIcon.setText(resourceId);
    }

    @Override
    public void setLogo(String logo) {
        channelTextView.setText(logo);
    }

    @Override
    public void setLogoUrl(String url) {
        icon.setImageURI(url);
    }

    @Override
    public void onRecordingStarted() {
        // The second argument is passed unchanged to ToastFactory.show as the duration; this is
        // the only call here that passes 1.
        showMessage(R.string.playlist_too_large, 1);
    }

    @Override
    public void onRecordingStopped() {
        showMessage(R.string.playlist_too_large, 0);
    }

    @Override
    public void showConfirmation(String episodeTitle, String serviceName) {
        showMessage(R.string.added_to_playlist, 0);
    }

    /**
     * A non-null recording is passed with the program id to the snackbar helper; null only
     * produces a removal message.
     */
    @Override
    public void onRecordingUpdated(String programId, RecordingInfo recording) {
        if (recording != null) {
            navigator.undeleteRecording(recording, programId);
        } else {
            showMessage(R.string.removed_from_playlist, 0);
        }
    }

    @Override
    public void onDismissed() {
        showMessage(R.string.local_recordings_schedule_recording, 0);
    }

    @Override
    public void onRecordClicked() {
        showMessage(R.string.local_recordings_error_too_many_concurrent, 0);
    }

    @Override
    public void onEpisodeCancelled() {
        showMessage(R.string.local_recordings_error_no_available_recorders, 0);
    }

    @Override
    public void onCancelClicked() {
        showMessage(R.string.local_recordings_stop_recording, 0);
    }

    @Override
    public void onSeriesCancelled() {
        showMessage(R.string.local_recordings_stop_recording_failed, 0);
    }

    @Override
    public void onRecordingFailed(
            String startDate, String startTime, String channel) {
        showMessage(R.string.series_recording_activated, 0);
    }

    @Override
    public void showRecordingLink(String channel, String startTime) {
        showMessage(R.string.series_recording_canceled, 0);
    }

    /**
     * The action runs on whatever click the dialog reports to this listener, with no check of
     * which button was pressed.
     */
    @Override
    public void runWhenReady(final Function0<Unit> removeAction) {
        dialogHelper.showRemoveCurrentlyPlayingDialog((dialog, which) -> {
            removeAction.invoke();
        });
    }

    @Override
    public void onPlayClicked() {
        showMessage(R.string.playlist_error, 0);
    }

    @Override
    public void onSeriesClicked() {
        showMessage(R.string.playlist_error, 0);
    }

    @Override
    public void onRetry() {
        showMessage(R.string.playlist_error, 0);
    }

    @Override
    public void onEpisodeClicked() {
        showMessage(R.string.unknown_error, 0);
    }

    @Override
    public void showToast(String errorMessage) {
        showMessage(errorMessage, 0);
    }

    /**
     * Unlike runWhenReady, the action only runs when the positive button is pressed.
     */
    @Override
    public void showActionDialog(int messageId,
                                 String actionTitle,
                                 final Function0<Unit> okAction) {
        dialogHelper.showSeriesRecordingDialog(
                messageId,
                actionTitle,
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        okAction.invoke();
                    }
                });
    }

    @Override
    public void showMessage(int messageId) {
        dialogHelper.showMessageWithButton(messageId, R.string.ok);
    }

    /**
     * Reached through the debounced click listener the view binding puts on the overflow view, and
     * passes the channel list screen's tracking id to the presenter.
     */
    void onOverFlowMenuClicked() {
        presenter.showMessage(Tracking.Screen.channelList.getIdentifier());
    }

    void setDragTouchListener(View.OnTouchListener listener) {
        dragAndLogoFrameLayout.setOnTouchListener(listener);
    }

    /**
     * The undo action runs when the snackbar's action view is clicked.
     */
    @Override
    public void showConfirmation(String actionMessage, final Function0<Unit> undoAction) {
        navigator.showWithUndo(actionMessage, v -> {
            undoAction.invoke();
        });
    }

    public void setSelectedHighlight(boolean selected) {
        rootLayout.setBackgroundColor(selected ? colorSelected : colorNormal);
    }


    /**
     * Passes on the presenter's selection to the adapter's listener, and does nothing once release
     * has run.
     */
    @Override
    public void onProgramSelected(ProgramInfo program) {
        if (callback != null) {
            callback.onProgramSelected(program);
        }
    }

    /**
     * Both overloads use ToastFactory, one taking a string resource id and one taking text.
     */
    private void showMessage(int messageResId, int duration) {
        messageDisplayer.show(messageResId, duration);
    }

    private void showMessage(String text, int duration) {
        messageDisplayer.makeToastFromText(text, duration);
    }
}
