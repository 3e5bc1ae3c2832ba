/*
 * Binds one recording row of a list. The presenter decides what to show and calls the setters
 * here; this holder writes those values into its views, shows toasts, snackbars and dialogs, and
 * forwards selection events to a RecordingItemListener. bind attaches this holder to the presenter
 * and then asks it to show the item, and onViewDetached detaches it again.
 * RecordingViewHolder_ViewBinding fills the view fields, and its click listeners call
 * onRootClicked and onOverFlowMenuClicked, which hand the tap to the presenter.
 */
package com.lanvonex.mobile.components.recording.list;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.util.Tracking.Screen;
import com.lanvonex.core.util.Tracking.TrackingObject;

import app.adapter.ItemViewHolder;
import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RecordingViewHolder extends ItemViewHolder<RecordingInfo> implements RecordingViewHolderPresenter.RecordingView {
    /**
     * Package-private so RecordingViewHolder_ViewBinding can assign them by id; they are null
     * again after unbind.
     */
    View root;
    SimpleDraweeView thumbnail;
    ImageView lockIcon;
    TextView titleTextView;
    TextView episodeTitleTextView;
    TextView recordingStatusTextView;
    ProgressBar progressBar;
    TextView recordingIconTextView;
    View expirationIconView;
    TextView expirationStatusTextView;
    RecordingSnackbar playlists;
    ToastFactory toaster;
    DialogHelper dialogs;

    /**
     * Kept for the holder's whole life and re-attached on every bind, so one presenter serves each
     * item this holder shows in turn.
     */
    private final RecordingViewHolderPresenter presenter;
    /**
     * Null until setListener runs; the three delegating callbacks below use it without a null
     * check.
     */
    private RecordingItemListener listener;

    public RecordingViewHolder(Context context, RecordingViewHolderPresenter presenter) {
        // Hands the row layout id and the presenter to the base holder.
        super(R.layout.recording_viewholder, context, presenter);
        this.presenter = presenter;
    }

    @Override
    public void onRecordingSelected(RecordingInfo item, TrackingObject page) {
        listener.onRecordingSelected(item, page);
    }

    @Override
    public void onRecordingTracked(String channelId, long programId, TrackingObject page) {
        listener.onRecordingTracked(channelId, programId, page);
    }

    @Override
    public void onConfirmed() {
        listener.onConfirmed();
    }

    @Override
    public void setExpirationStatus(CharSequence currentStatusString) {
        expirationStatusTextView.setText(currentStatusString);
    }

    @Override
    public void setExpirationStatusVisibility(int status) {
        expirationStatusTextView.setVisibility(status);
    }

    @Override
    public void setExpirationIconVisibility(int status) {
        expirationIconView.setVisibility(status);
    }

    @Override
    public void setRecordingStatus(CharSequence recordingCurrentStatus) {
        recordingStatusTextView.setText(recordingCurrentStatus);
    }

    @Override
    public void setRootEnabled(boolean enabled) {
        root.setEnabled(enabled);
    }

    /**
     * RecordingsListAdapter.createViewHolder calls this right after creating the holder, before
     * the holder is bound.
     */
    public void setListener(RecordingItemListener listener) {
        this.listener = listener;
    }

    void onOverFlowMenuClicked() {
        // Tags the overflow sheet with the recordings screen identifier for tracking.
        presenter.openOverflowMenu(Screen.recordings.getIdentifier());
    }

    void onRootClicked() {
        // The presenter chooses between opening the recording and showing an upgrade dialog, based
        // on the last known channel status.
        presenter.onRootClicked();
    }

    @Override
    public void setRecordingStatusVisibility(int visibility) {
        recordingStatusTextView.setVisibility(visibility);
    }

    @Override
    public void setEpisodeTitleVisibility(int visibility) {
        episodeTitleTextView.setVisibility(visibility);
    }

    @Override
    public void setEpisodeTitle(String episodeTitle) {
        episodeTitleTextView.setText(episodeTitle);
    }

    @Override
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void setThumbnail(Uri uri) {
        thumbnail.setImageURI(uri);
    }

    @Override
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void setLockIconVisible(boolean isVisible) {
        // Uses GONE rather than INVISIBLE, so a hidden lock frees its space in the row.
        lockIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setIconVisibility(int visibility) {
        recordingIconTextView.setVisibility(visibility);
    }

    @Override
    public void setIconFont(int resId) {
        recordingIconTextView.setText(resId);
    }

    /**
     * Both toast helpers only wrap ToastFactory, so the callbacks below share one call shape.
     */
    private void makeResourceToast(int resId, int time) {
        toaster.show(resId, time);
    }

    private void makeTextToast(String message, int time) {
        toaster.makeToastFromText(message, time);
    }

    @Override
    public void showRecordingLink(String cid, String recordingPid) {
        makeResourceToast(R.string.series_recording_canceled, Toast.LENGTH_SHORT);
    }

    @Override
    public void showConfirmation(String text, String showId) {
        makeResourceToast(R.string.added_to_playlist, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDismissed() {
        makeResourceToast(R.string.local_recordings_schedule_recording, Toast.LENGTH_SHORT);
    }

    @Override
    public void onPlayClicked() {
        makeResourceToast(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSeriesClicked() {
        makeResourceToast(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRecordingUpdated(String s, RecordingInfo recording) {
        // A non-null recording goes back to the snackbar helper, together with the message, to be
        // undeleted; a null recording only produces a short toast.
        if (recording != null) {
            playlists.undeleteRecording(recording, s);
        } else {
            makeResourceToast(R.string.removed_from_playlist, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onCancelClicked() {
        makeResourceToast(R.string.local_recordings_stop_recording, Toast.LENGTH_SHORT);
    }

    @Override
    public void onEpisodeClicked() {
        makeResourceToast(R.string.unknown_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRecordingFailed(String type, String error, String cid) {
        makeResourceToast(R.string.series_recording_activated, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRecordClicked() {
        makeResourceToast(R.string.local_recordings_error_too_many_concurrent, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRetry() {
        makeResourceToast(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRecordingStarted() {
        makeResourceToast(R.string.playlist_too_large, Toast.LENGTH_LONG);
    }

    @Override
    public void onRecordingStopped() {
        makeResourceToast(R.string.playlist_too_large, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSeriesCancelled() {
        makeResourceToast(R.string.local_recordings_stop_recording_failed, Toast.LENGTH_SHORT);
    }

    @Override
    public void onEpisodeCancelled() {
        makeResourceToast(R.string.local_recordings_error_no_available_recorders, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String text) {
        // Shows a caller-supplied string rather than a string resource, always for the short
        // duration.
        makeTextToast(text, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onViewDetached() {
        super.onViewDetached();
        // Detaching disposes the presenter's channel-status subscription and detaches the
        // recording manager, so callbacks stop reaching this holder while it is off screen.
        presenter.detach();
    }

    @Override
    protected void bind(RecordingInfo item) {
        // attach must come first, because showRecording returns without doing anything while no
        // view is attached.
        presenter.attach(this);
        presenter.showRecording(item);
    }

    /**
     * The host that opens or tracks recordings implements this; RecordingsListFragment takes it
     * from its context and passes it down through RecordingsListAdapter.
     */
    public interface RecordingItemListener {
        void onRecordingSelected(RecordingInfo item, TrackingObject page);

        void onRecordingTracked(String channelId, long programId, TrackingObject page);

        void onConfirmed();
    }

    @Override
    public void showMessage(int resId) {
        // Message dialog with a single OK button.
        dialogs.showMessageWithButton(resId, R.string.ok);
    }

    @Override
    public void showActionDialog(int message, String positiveAction, Function0<Unit> block) {
        dialogs.showSeriesRecordingDialog(message, positiveAction, (dialogInterface, which) -> {
            // Only the positive button runs the action; the negative or neutral buttons do
            // nothing.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                block.invoke();
            }
        });
    }

    @Override
    public void showConfirmation(String type, Function0<Unit> block) {
        // The block runs from the snackbar's action callback, whichever view triggered it.
        playlists.showWithUndo(type, view -> block.invoke());
    }

    @Override
    public void runWhenReady(Function0<Unit> block) {
        // The button index is ignored, so the block runs for every button the dialog reports.
        dialogs.showRemoveCurrentlyPlayingDialog((dialog, which) -> block.invoke());
    }
}
