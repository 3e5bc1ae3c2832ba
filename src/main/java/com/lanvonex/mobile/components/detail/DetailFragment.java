/*
 * Program detail overlay that DetailPresenter drives through the DetailView callbacks. The
 * fragment turns those calls into text, color and visibility changes on the views bound by
 * DetailFragment_ViewBinding, or into description, category and cast data on the
 * DetailsPagerAdapter behind the tab pager. onHubContentTypeSelected injects the services, and
 * presenter must be set before onAttach, which casts the host to DetailPresenterView and registers
 * this view with the presenter; onDetach undoes both. Clicks go to the presenter, playback and
 * tracking requests go up to the host, and messages go out as toasts, dialogs or undo snackbars.
 */
package com.lanvonex.mobile.components.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.base.PlaybackLifecycle;
import app.channel.RecordingQueryLoader;
import app.details.DetailsPagerAdapter;
import app.di.component.MainComponent;
import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;

import butterknife.Optional;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.mnet.player.R;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking.Screen;
import com.lanvonex.core.util.Tracking.TrackingObject;
import com.lanvonex.core.util.ViewExtensionsKt;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DetailFragment extends BaseDetailFragment implements DetailView {

    private static final String TAG = DetailFragment.class.getSimpleName();
    /**
     * The package-private fields from here down are assigned from outside the class: the services
     * by DetailFragmentMembersInjector, and the views by DetailFragment_ViewBinding, which sets
     * them back to null in unbind, so view fields are only usable while the view exists.
     */
    DialogHelper dialogs;
    RecordingQueryLoader subscriptions;
    RecordingSnackbar recordingDialogs;
    DetailsPagerAdapter pagerAdapter;
    /**
     * Host activity, set in onAttach and cleared in onDetach; navigateBack checks it for null,
     * while trackPlayback, showWatchIntent, playProgram, playAvod and showErrorDialog use it
     * directly and so need the fragment attached.
     */
    private DetailPresenterView listener;
    DetailPresenter presenter;
    ToastFactory toaster;
    SimpleDraweeView previewImage;
    View previewImageLayout;
    View recallButton;
    View recordingOptionButton;
    TextView recordingOptionIcon;
    TextView recordLabelTextView;
    TextView playButton;
    ProgressBar progressBar;
    ImageView imageChannelLock;
    TextView textShowTitle;
    TextView textEpisodeTitle;
    TextView textStartEnd;
    View actionButtons;
    View debuggingLayout;
    TextView textDebug;
    TextView recordingStatusTextView;
    RecordingStatusLiveIconTextView recordingStatusLiveIconTextView;
    ViewPager detailsPager;
    TabLayout pagerTabs;
    SimpleDraweeView channelLogo;
    View headerView;
    View expirationIconView;
    View expirationView;
    TextView expirationStatusTextView;
    TextView recordingQualityTextView;
    View recordingQualityContainer;
    TextView replayTimeTextView;
    TextView replayTimeHintTextView;

    @Override
    protected BroadcastReceiver createReceiver() {
        // Every intent this receiver gets is handed unchanged to presenter.onNewIntent; the
        // fragment does no filtering of its own.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                presenter.onNewIntent(intent);
            }
        };
    }

    @Override
    public TrackingObject getTrackingObject() {
        return Screen.programInfo;
    }

    @Override
    protected PlaybackLifecycle getPresenter() {
        return presenter;
    }

    @Override
    protected int getContentLayoutRes() {
        // A null arguments bundle or an absent details_bundle_type both give the full layout,
        // because getInt falls back to 1; any other value, say 2, also gets fragment_detail, and
        // only an explicit 0 picks the mini layout.
        Bundle arguments = getArguments();
        // bundle type 0 requests the compact mini detail layout
        boolean useSmallLayout = arguments != null && arguments.getInt("details_bundle_type", 1) == 0;
        return useSmallLayout ? R.layout.fragment_mini_detail : R.layout.fragment_detail;
    }

    @Override
    protected boolean isToolbarVisible() {
        // The toolbar shows only in landscape; portrait and an undefined orientation both hide it.
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void resetEnterAnimationPending() {
        super.resetEnterAnimationPending();
        // The base class resets its own pending flag first, then the presenter is told.
        presenter.onEnterAnimationReset();
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent component) {
        // Fills the injected fields; they have to be set before onAttach, which dereferences
        // presenter.
        component.inject(this);
    }

    @Override
    public void setProgress(int p) {
        // The value is passed through unchecked; ProgressBar itself clamps it to its own min and
        // max.
        progressBar.setProgress(p);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setChannelLockVisibility(int visibility) {
        imageChannelLock.setVisibility(visibility);
    }

    @Override
    public void setEpisodeTitle(CharSequence title) {
        textEpisodeTitle.setText(title);
    }

    @Override
    public void finish() {
        // From the presenter's side, finishing the detail screen closes this overlay rather than
        // ending an activity.
        closeOverlay();
    }

    @Override
    public void setEpisodeTitleVisibility(int visibility) {
        textEpisodeTitle.setVisibility(visibility);
    }

    @Override
    public void setPlayButtonVisibility(int visibility) {
        playButton.setVisibility(visibility);
    }

    @Override
    public void setStartEndVisibility(int visibility) {
        textStartEnd.setVisibility(visibility);
    }

    @Override
    public void setActionButtonsVisibility(int visibility) {
        actionButtons.setVisibility(visibility);
    }

    @Override
    public boolean isRecordingEnabled() {
        // Recording counts as enabled only while the fragment is added to its activity.
        return isAdded();
    }

    @Override
    public void setupTabs() {
        // Links the tabs to the pager again, so TabLayout rebuilds its tabs from the pager
        // adapter's page titles, for example after the adapter's content has changed.
        pagerTabs.setupWithViewPager(detailsPager);
    }

    @Override
    public int getRecordingOptionVisibility() {
        return recordingOptionButton.getVisibility();
    }

    @Override
    public void setIconFont(int iconFont) {
        recordingStatusLiveIconTextView.setText(iconFont);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.debug(TAG, "OnAttach");
        // The host activity must implement DetailPresenterView, or this cast throws
        // ClassCastException and the attach fails.
        listener = (DetailPresenterView) context;
        // The view is registered only after listener is set, so presenter calls that forward to
        // the host straight away already find it.
        presenter.setView(this);
    }

    /**
     * The click handlers from here to onRecordingStatusClicked are wired in
     * DetailFragment_ViewBinding and only forward to the presenter.
     */
    public void onClickHeader() {
        presenter.onHeaderClicked();
    }

    /**
     * The close button exists only in layouts that contain button_close; the binding looks it up
     * with findViewById and hooks this handler only when it is found.
     */
    @Optional
    void onCloseClicked() {
        presenter.onCloseClicked();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug(TAG, "OnDetach()");
        // Once listener is null, navigateBack becomes a no-op and the other host-forwarding
        // methods must no longer be called.
        listener = null;
        // Resetting the subscriptions and detaching the view both happen after the host reference
        // is gone, so late presenter callbacks do not reach the activity.
        subscriptions.reset();
        presenter.detachView();
    }

    void onExpirationStatusClicked() {
        presenter.onExpirationStatusClicked();
    }

    void onPlayButtonClicked() {
        presenter.onPlayClicked();
    }

    void onRecallClicked() {
        presenter.onRecallClicked();
    }

    void onRecordButtonClicked() {
        presenter.onRecordClicked();
    }

    /** A recording's other errors, as the other screens show them. */
    @Override
    public void onPlayClicked() {
        showToastResource(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    /** A local recording refused for too many at once (621). */
    @Override
    public void onRecordClicked() {
        showToastResource(R.string.local_recordings_error_too_many_concurrent, Toast.LENGTH_SHORT);
    }

    public void onRecordingStatusClicked() {
        presenter.onRecordingStatusClicked();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to be on the pager before setupWithViewPager, because TabLayout builds
        // its tabs from that adapter's titles; presenter.onViewCreated runs last, so its first
        // view calls find the pager and tabs already wired.
        detailsPager.setAdapter(pagerAdapter);
        pagerTabs.setupWithViewPager(detailsPager);
        presenter.onViewCreated();
    }

    @Override
    public int getRecallButtonVisibility() {
        return recallButton.getVisibility();
    }

    @Override
    public void retry() {
        presenter.retry();
    }

    @Override
    public void setRecordingButtonActivated(boolean activated) {
        // The icon and the label always share one color: nuance100 when activated and nuance70
        // otherwise.
        if (activated) {
            recordingOptionIcon.setTextColor(ViewExtensionsKt.getColorCompat(getContext(), R.color.nuance100));
            recordLabelTextView.setTextColor(ViewExtensionsKt.getColorCompat(getContext(), R.color.nuance100));
        } else {
            recordingOptionIcon.setTextColor(ViewExtensionsKt.getColorCompat(getContext(), R.color.nuance70));
            recordLabelTextView.setTextColor(ViewExtensionsKt.getColorCompat(getContext(), R.color.nuance70));
        }
    }

    @Override
    public void setRecordingButtonIconFont(int iconFont) {
        recordingOptionIcon.setText(iconFont);
    }

    @Override
    public void setRecordingButtonText(int textRes) {
        recordLabelTextView.setText(textRes);
    }

    @Override
    public void setRecordingButtonVisibility(int visibility) {
        recordingOptionButton.setVisibility(visibility);
    }

    @Override
    public void setQualityVisibility(int visibility) {
        recordingQualityTextView.setVisibility(visibility);
    }

    @Override
    public void onRecordingStarted() {
        showToastResource(R.string.playlist_too_large, Toast.LENGTH_LONG);
    }

    @Override
    public void onRecordingStopped() {
        showToastResource(R.string.playlist_too_large, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSeriesCancelled() {
        showToastResource(R.string.local_recordings_stop_recording_failed, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSeriesClicked() {
        showToastResource(R.string.local_recordings_error_no_available_recorders, Toast.LENGTH_SHORT);
    }

    @Override
    public void trackPlayback(long id, String videoSrc, String type, TrackingObject trackingObject) {
        // The same arguments are passed unchanged to the host.
        listener.trackPlayback(id, videoSrc, type, trackingObject);
    }

    @Override
    public void setShowTitle(CharSequence name) {
        textShowTitle.setText(name);
    }

    @Override
    public void setExpirationVisibility(int visibility) {
        // The expiration row and its icon are always shown or hidden together.
        expirationView.setVisibility(visibility);
        expirationIconView.setVisibility(visibility);
    }

    @Override
    public void setShowTitleVisibility(int visibility) {
        textShowTitle.setVisibility(visibility);
    }

    @Override
    public void setStartEndText(CharSequence text) {
        textStartEnd.setText(text);
    }

    @Override
    public void dismissDialog() {
        dialogs.showWifiRequiredDialog();
    }

    @Override
    public void setHintText(CharSequence hint) {
        recordingStatusTextView.setText(hint);
    }

    @Override
    public void navigateBack() {
        // Only an attached host is told; after onDetach this does nothing.
        if (listener != null) {
            listener.onContentReady();
        }
    }

    @Override
    public void onRetry() {
        showToastResource(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void setRecallButtonVisibility(int visibility) {
        recallButton.setVisibility(visibility);
    }

    @Override
    public void setHintVisibility(int visibility) {
        recordingStatusTextView.setVisibility(visibility);
    }

    @Override
    public void setIconVisibility(int visibility) {
        // The status container and the live icon share one visibility.
        recordingQualityContainer.setVisibility(visibility);
        recordingStatusLiveIconTextView.setVisibility(visibility);
    }

    @Override
    public void onTooManyConcurrentRecordings() {
        showToastResource(R.string.local_recordings_error_too_many_concurrent, Toast.LENGTH_SHORT);
    }

    @Override
    public void hidePreviewImage() {
        previewImageLayout.setVisibility(View.GONE);
    }

    @Override
    public void setPreviewController(DraweeController controller) {
        previewImage.setController(controller);
    }

    @Override
    public void setRecordingQualityEnabled(boolean enabled) {
        recordingQualityContainer.setEnabled(enabled);
    }

    @Override
    public void setPlayButtonText(CharSequence text) {
        playButton.setText(text);
    }

    @Override
    public void showErrorDialog() {
        dialogs.showUpgradeDialog(listener);
    }

    @Override
    public void showMessage(int messageRes) {
        dialogs.showMessageWithButton(messageRes, R.string.ok);
    }

    @Override
    public void showConnectivityError() {
        showToastResource(R.string.invalid_connectivity_title, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String s) {
        showTextToast(s, Toast.LENGTH_SHORT);
    }

    private void showToastResource(int messageRes, int duration) {
        toaster.show(messageRes, duration);
    }

    @Override
    public void setLoading(boolean loading) {
        // While loading, the record button is marked activated and stops taking clicks, so taps
        // are ignored until setLoading(false) restores both.
        recordingOptionButton.setActivated(loading);
        recordingOptionButton.setClickable(!loading);
    }

    @Override
    public void setPreviewTransitionName(String name) {
        // View.setTransitionName exists from API 21 (Lollipop) on; on older releases the name is
        // skipped and no shared-element transition gets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            previewImage.setTransitionName(name);
        }
    }

    @Override
    public void showReplayTime(String replayTime) {
        // Both replay views are made visible here and nothing in this class hides them again; the
        // text goes to the hint view only.
        replayTimeTextView.setVisibility(View.VISIBLE);
        replayTimeHintTextView.setVisibility(View.VISIBLE);
        replayTimeHintTextView.setText(replayTime);
    }

    @Override
    public void setChannelLogo(String url) {
        // The logo is made visible before the image is requested, so it takes its space even while
        // the image is loading.
        channelLogo.setVisibility(View.VISIBLE);
        channelLogo.setImageURI(url);
    }

    @Override
    public void setQualityText(CharSequence text) {
        recordingQualityTextView.setText(text);
    }

    @Override
    public void addPagerTab(String category) {
        pagerAdapter.setCategories(category);
    }

    @Override
    public void setTitle(CharSequence title) {
        textShowTitle.setText(title);
    }

    @Override
    public void showToastMessage(CharSequence text) {
        showTextToast(text, Toast.LENGTH_SHORT);
    }

    @Override
    public void setTitleRes(int res) {
        textShowTitle.setText(res);
    }

    @Override
    public int getTitleRes() {
        return R.string.show_details;
    }

    @Override
    public void trackAvodVideoIfPresent(AvodVideo avodVideo, TrackingObject trackingObject) {
        listener.trackAvodVideoIfPresent(avodVideo, trackingObject);
    }

    @Override
    public void showRecordingLink(String text, String url) {
        showToastResource(R.string.series_recording_canceled, Toast.LENGTH_SHORT);
    }

    @Override
    public void showConfirmation(String showId, String event) {
        showToastResource(R.string.added_to_playlist, Toast.LENGTH_SHORT);
    }

    private void showTextToast(CharSequence text, int duration) {
        toaster.makeToastFromText(text, duration);
    }

    @Override
    public void showWatchIntent(WatchIntentParams watchIntentParams) {
        listener.onWatchIntent(watchIntentParams);
    }

    @Override
    public void setSubtitle(String subtitle) {
        textStartEnd.setText(subtitle);
    }

    @Override
    public void onRecordingCancelled() {
        showToastResource(R.string.local_recordings_stop_recording, Toast.LENGTH_SHORT);
    }

    @Override
    public void setMetadata(Map<String, List<String>> metadata) {
        pagerAdapter.setCast(metadata);
    }

    @Override
    public void onRecordingFailed(String cid, String rid, String errorMessage) {
        showToastResource(R.string.series_recording_activated, Toast.LENGTH_SHORT);
    }

    @Override
    public void onPlaylistError() {
        showToastResource(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onEpisodeClicked() {
        showToastResource(R.string.local_recordings_schedule_recording, Toast.LENGTH_SHORT);
    }

    @Override
    public void onEpisodeCancelled() {
        showToastResource(R.string.local_recordings_error_no_available_recorders, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDismissed() {
        showToastResource(R.string.local_recordings_schedule_recording, Toast.LENGTH_SHORT);
    }

    @Override
    public void onReleased() {

    }

    @Override
    public void onRecordingUpdated(String id, RecordingInfo recordingInfo) {
        // A non-null recordingInfo is passed to the snackbar helper for undeleting, together with
        // the id; a null one only produces the removed-from-playlist toast.
        if (recordingInfo != null) {
            recordingDialogs.undeleteRecording(recordingInfo, id);
        } else {
            showToastResource(R.string.removed_from_playlist, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showActionDialog(int messageRes, String action, final Function0<Unit> listener) {
        // The parameter named listener hides the host field; the lambda calls the callback it was
        // given, and only for the positive button, so any other button just closes the dialog.
        DialogInterface.OnClickListener ok = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                listener.invoke();
            }
        };
        dialogs.showSeriesRecordingDialog(messageRes, action, ok);
    }

    @Override
    public void runWhenReady(Function0<Unit> r) {
        // Unlike showActionDialog, which is never checked here, so the callback runs for whichever
        // dialog button is pressed.
        DialogInterface.OnClickListener startPlaying = (dialog, which) -> r.invoke();
        dialogs.showRemoveCurrentlyPlayingDialog(startPlaying);
    }

    @Override
    public void showUndoMessage(String message, final Function0<Unit> b) {
        // The clicked view is ignored; tapping the snackbar's undo action simply invokes b.
        recordingDialogs.showWithUndo(message, v -> b.invoke());
    }

    private boolean recordingButtonShown;
    private boolean recordingStatusShown;

    @Override
    public void onDestroyView() {
        // The presenter lets go of its recording presenter together with the views.
        presenter.onDestroyView();
        // super runs after the presenter is told, so the presenter releases its parts while the
        // fragment's view still exists.
        super.onDestroyView();
    }

    @Override
    public void onCancelClicked() {
        showToastResource(R.string.local_recordings_stop_recording, Toast.LENGTH_SHORT);
    }

    @Override
    public void showConfirmation(String message, Function0<Unit> onConfirmed) {
        // The message goes out as an undo snackbar; onConfirmed runs when its action is tapped.
        showUndoMessage(message, onConfirmed);
    }

    @Override
    public void showRecordingOptions() {
        recordingOptionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecordingOptions() {
        recordingOptionButton.setVisibility(View.GONE);
    }

    @Override
    public void setExpirationColor(int color) {
        expirationStatusTextView.setTextColor(color);
    }

    @Override
    public void setExpirationText(CharSequence text) {
        expirationStatusTextView.setText(text);
    }

    @Override
    public void setRecordingStatusVisibility(int visibility) {
        recordingStatusTextView.setVisibility(visibility);
    }

    @Override
    public int getRecordingStatusVisibility() {
        return recordingStatusTextView.getVisibility();
    }

    @Override
    public int getProgressVisibility() {
        return progressBar.getVisibility();
    }

    /**
     * The recording status layout holds the status line and the live icon.
     */
    @Override
    public void setStatusContainerVisibility(int visibility) {
        recordingQualityContainer.setVisibility(visibility);
    }

    @Override
    public void setRecordingButtonShown(boolean shown) {
        recordingButtonShown = shown;
    }

    @Override
    public void setRecordingStatusShown(boolean shown) {
        recordingStatusShown = shown;
    }

    @Override
    public void hideHeaderImage() {
        headerView.setVisibility(View.GONE);
    }

    @Override
    public void setInfoLine(String infoLine) {
        pagerAdapter.setCategories(infoLine);
    }

    @Override
    public void setDescription(String description) {
        pagerAdapter.setDescription(description);
    }

    @Override
    public void setCredits(Map<String, List<String>> credits) {
        pagerAdapter.setCast(credits);
    }

    @Override
    public void clearDetails() {
        // Null is passed for all three sections, so the adapter is expected to accept null as
        // empty.
        pagerAdapter.setDescription(null);
        pagerAdapter.setCategories(null);
        pagerAdapter.setCast(null);
    }

    @Override
    public boolean isAttached() {
        // Both conditions are needed: between onDestroyView and onDetach the fragment is still
        // added but getView() is null, so this returns false then.
        return isAdded() && getView() != null;
    }

    /**
     * The detail overlay has no player of its own, so no playback runs in it.
     */
    @Override
    public boolean isPlaying() {
        return false;
    }

    /**
     * Playback is started by the host, which is told through its playback tracking callbacks.
     */
    @Override
    public void playProgram(long programId, String cid, String teaserCid, TrackingObject trackingObject) {
        // Arguments are mapped by position: programId goes out as the id, cid as videoSrc and
        // teaserCid as type.
        listener.trackPlayback(programId, cid, teaserCid, trackingObject);
    }

    @Override
    public void playAvod(AvodVideo avodVideo, TrackingObject trackingObject) {
        listener.trackAvodVideoIfPresent(avodVideo, trackingObject);
    }

    @Override
    public void showConnectionRequired() {
        dialogs.showWifiRequiredDialog();
    }

    @Override
    public void showRecallNotAllowed() {
        // Shown through showMessage, so the dialog carries a single OK button.
        showMessage(R.string.program_info_not_available);
    }

    /**
     * The reduced layout drops the start and end times of a live program.
     */
    @Override
    public void showReducedLiveState() {
        textStartEnd.setVisibility(View.GONE);
    }
}
