/*
 * Decides what one recording row shows and how the row reacts to taps, driving a RecordingView
 * through its setters. showRecording fills in the title, episode title, thumbnail, progress and
 * time range. It then hands the item to the shared ProgramRecordingPresenter and starts an
 * asynchronous lookup of the recording's channel. The lookup result sets the lock icon and decides
 * whether a row tap opens the recording or shows an upgrade dialog. The presenter also stands in
 * for ProgramRecordingPresenter's expiration and icon views, relaying their calls to the attached
 * view; each relay is skipped while no view is attached.
 */
package com.lanvonex.mobile.components.recording.list;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mnet.player.R;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.ImageResolution;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.components.recording.RecordingChangeListener;
import com.lanvonex.mobile.components.recording.RecordingDialogCallbacks;

import app.base.OnCompletedListener;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataRepository;
import app.mvp.BasePresenter;
import app.recording.series.ExpirationView;
import app.recording.series.RecordingIconView;
import app.schedulers.Schedulers;
import app.util2.DialogHelper;
import app.util2.StringResolver;

import io.reactivex.disposables.Disposable;

/**
 * The three interfaces are implemented only so this object can act as a relay: attach registers it
 * with recordingManager in each of those roles.
 */
public class RecordingViewHolderPresenter extends BasePresenter<RecordingViewHolderPresenter.RecordingView>
        implements ExpirationView, RecordingIconView, RecordingChangeListener {

    private final ProgramRecordingPresenter recordingManager;
    /**
     * Used here only for its isBlank check on the thumbnail URL.
     */
    private final StringResolver tracker;
    private final DialogHelper dialogs;
    private final ChannelDataRepository detailsRepository;
    private final ProgramTimeFormatter dateFormatter;
    private final ThumbnailUrlBuilder imageUrlBuilder;
    private final ChannelAvailabilityChecker statusChecker;

    /**
     * The item last passed to showRecording; onRootClicked and onInfoClicked read it.
     */
    private RecordingInfo recording;
    /**
     * Channel data for the current recording. It is reset to null on every showRecording and
     * filled when the lookup returns, so it stays null until then.
     */
    private ChannelData currentStatus;
    /**
     * The running channel lookup; it is disposed before a new one starts and on detach.
     */
    private Disposable disposable;

    /**
     * Runs after the upgrade dialog completes, and forwards onConfirmed only if a view is still
     * attached.
     */
    private final OnCompletedListener dialogAction = () -> {
        RecordingView view = getView();
        if (view == null) {
            return;
        }
        view.onConfirmed();
    };

    public RecordingViewHolderPresenter(ProgramRecordingPresenter recordingManager,
                                        StringResolver tracker, DialogHelper dialogs,
                                        ChannelDataRepository detailsRepository,
                                        ProgramTimeFormatter dateFormatter, ThumbnailUrlBuilder imageUrlBuilder,
                                        ChannelAvailabilityChecker statusChecker) {
        this.recordingManager = recordingManager;
        this.tracker = tracker;
        this.dialogs = dialogs;
        this.detailsRepository = detailsRepository;
        this.dateFormatter = dateFormatter;
        this.imageUrlBuilder = imageUrlBuilder;
        this.statusChecker = statusChecker;
    }

    private void subscribeToDetails() {
        // Disposing first keeps a recycled row from receiving the previous recording's channel
        // result after a new recording is shown.
        if (disposable != null) {
            disposable.dispose();
        }
        // The lookup runs on the io scheduler and delivers on the main thread, because
        // updateStatus touches views. An empty result becomes null, which updateStatus shows as
        // locked.
        disposable = detailsRepository.getChannelByCid(recording.getCid())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe((channelData) -> RecordingViewHolderPresenter.this.updateStatus(channelData.orNull()),
                        throwable -> {
                });
    }

    @Override
    public void setButtonVisibility(final int visibility) {
        RecordingView view = getView();
        if (view == null) {
            return;
        }
        view.setExpirationIconVisibility(visibility);
    }

    @Override
    public void setText(final CharSequence expirationCurrentStatus) {
        RecordingView view = getView();
        if (view == null) {
            return;
        }
        view.setExpirationStatus(expirationCurrentStatus);
    }

    @Override
    public void setVisibility(final int visibility) {
        RecordingView view = getView();
        if (view == null) {
            return;
        }
        view.setExpirationStatusVisibility(visibility);
        // Expiration status and recording status share one slot. VISIBLE for expiration makes
        // recording status GONE, and INVISIBLE or GONE for expiration makes recording status
        // VISIBLE.
        view.setRecordingStatusVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showExpired() {
        RecordingView view = getView();
        if (view != null) {
            // Disables the row so an expired recording cannot be tapped; showRecording enables it
            // again for the next item.
            view.setRootEnabled(false);
        }
    }

    @Override
    public void attach(RecordingView view) {
        super.attach(view);
        // RecordingView extends RecordingDialogCallbacks, so this cast succeeds for every view
        // passed here.
        recordingManager.attach((RecordingDialogCallbacks) view);
        recordingManager.setIconView((RecordingIconView) this);
        recordingManager.setListener((RecordingChangeListener) this);
        recordingManager.setExpirationView((ExpirationView) this);
    }

    void openOverflowMenu(String trackingName) {
        recordingManager.showBottomSheet(trackingName, "");
    }

    @Override
    public void detach() {
        super.detach();
        // Runs in the same order as attach: the own view first, then the manager, then the lookup.
        recordingManager.detach();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    void onRootClicked() {
        // Opens the recording only when channel data has arrived and the checker reports the
        // channel available. A null status, whether the lookup has not finished or found nothing,
        // falls through to the upgrade dialog.
        if (currentStatus != null && !statusChecker.isUnavailable(currentStatus)) {
            RecordingView view = getView();
            if (view != null) {
                view.onRecordingSelected(recording, Tracking.Screen.recordings);
            }
            return;
        }
        dialogs.showUpgradeDialog(dialogAction);
    }

    @Override
    public void onInfoClicked() {
        RecordingView view = getView();
        if (view != null) {
            view.onRecordingTracked(recording.getCid(), recording.getProgramId(), Tracking.Screen.recordings);
        }
    }

    public void showRecording(RecordingInfo recording) {
        RecordingView view = getView();
        // Without an attached view the item is not stored either, so bind must attach before
        // calling this. A null recording also leaves the previous state untouched.
        if (view == null) {
            return;
        }
        if (recording == null) {
            return;
        }
        this.recording = recording;
        // Cleared so that taps are not judged by the previous item's channel before the new lookup
        // reports.
        currentStatus = null;
        // Re-enables a row that showExpired may have disabled for an earlier item.
        view.setRootEnabled(true);
        String title = recording.getTitle();
        String episodeTitle = recording.getEpisodeTitle();
        view.setTitle(title);
        if (TextUtils.isEmpty(episodeTitle)) {
            view.setEpisodeTitleVisibility(View.GONE);
        } else {
            view.setEpisodeTitle(episodeTitle);
            view.setEpisodeTitleVisibility(View.VISIBLE);
        }
        String uri = imageUrlBuilder.buildImageUrl(recording.getImageToken(), ImageResolution.None);
        // A blank URL falls back to the bundled placeholder drawable, whose resource URI is taken
        // from a Fresco image request.
        if (tracker.isBlank(uri)) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.recording_preview_placeholder).build();
            view.setThumbnail(request.getSourceUri());
        } else {
            view.setThumbnail(Uri.parse(uri));
        }

        long startInMillis = recording.getStartInMillis();
        long endInMillis = recording.getEndInMillis();
        long positionInMillis = recording.getPositionInMillis();
        String dateInfo = dateFormatter.formatTimeRange(startInMillis, endInMillis, ProgramTimeFormatter.FormatStyle.EXTENDED);

        // A negative position means no progress, so the bar shows 0. Otherwise progress is the
        // share of the start-to-end span reached at the position. For example, start 1000, end
        // 5000 and position 3000 give 2000 * 100 / 4000 = 50, and the int cast truncates any
        // fraction toward zero.
        if (positionInMillis >= 0) {
            double elapsedPercent = (double) (positionInMillis - startInMillis) * 100.0 / (endInMillis - startInMillis);
            view.setProgress((int) elapsedPercent);
        } else {
            view.setProgress(0);
        }

        // The recording-status text holds the formatted time range of the program.
        view.setRecordingStatus(dateInfo);

        // The manager gets the item before the lookup starts; its icon and expiration output comes
        // back through this presenter's relay methods.
        recordingManager.setShow(recording);
        subscribeToDetails();
    }

    private void updateStatus(ChannelData channelInfo) {
        RecordingView view = getView();
        // Stored even without a view, so a later tap still sees the result.
        currentStatus = channelInfo;
        if (view != null) {
            // The lock shows when there is no channel data or when the channel is unavailable.
            view.setLockIconVisible(channelInfo == null || statusChecker.isUnavailable(channelInfo));
        }
    }

    @Override
    public void setIconVisibility(int iconVisibility) {
        // RecordingView extends RecordingIconView, so the attached view takes these calls
        // directly.
        RecordingIconView view = getView();
        if (view != null) {
            view.setIconVisibility(iconVisibility);
        }
    }

    @Override
    public void setIconFont(int iconResId) {
        RecordingIconView view = getView();
        if (view != null) {
            view.setIconFont(iconResId);
        }
    }

    @Override
    public boolean isHintShown() {
        // Always reports true to the manager.
        return true;
    }

    /**
     * Everything the presenter needs from a row; RecordingViewHolder implements it.
     */
    interface RecordingView extends RecordingIconView, RecordingDialogCallbacks {
        void setRootEnabled(boolean enabled);

        void onRecordingSelected(RecordingInfo item, Tracking.TrackingObject page);

        void onRecordingTracked(String channelId, long programId, Tracking.TrackingObject page);

        void onConfirmed();

        void setRecordingStatus(CharSequence recordingCurrentStatus);

        void setExpirationStatus(CharSequence currentStatusString);

        void setExpirationStatusVisibility(int status);

        void setExpirationIconVisibility(int status);

        void setLockIconVisible(boolean visible);

        void setRecordingStatusVisibility(int visibility);

        void setEpisodeTitleVisibility(int visibility);

        void setEpisodeTitle(String episodeTitle);

        void setTitle(String title);

        void setThumbnail(Uri thumbnail);

        void setProgress(int progress);
    }
}
