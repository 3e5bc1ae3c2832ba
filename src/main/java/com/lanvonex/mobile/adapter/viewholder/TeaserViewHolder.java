/*
 * Binds one carousel teaser into a card, choosing a variant by the teaser's type: TV series,
 * editorial page, broadcast, on-demand video, or generic. Each variant wires click listeners that
 * report back through the CarouselListener. Dependencies arrive through component.inject in
 * bind(MainComponent), and the view fields are set by TeaserViewHolder_ViewBinding. bind(boolean,
 * Teaser) registers this holder with the ProgramRecordingPresenter in all four roles before
 * binding, and onRecycled resets the views, cancels any refresh timer and detaches the presenter.
 * For a broadcast that RecallPolicy reports in its window on a known channel, a 30-second Timer
 * calls onTick, which asks the adapter to redraw this position; recording callbacks become toasts,
 * dialogs or a snackbar.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.BaseProgramBottomSheet;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.ProgramInfoResponse;
import com.lanvonex.core.model.RecallableShow;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.util.ViewExtensionsKt;
import com.lanvonex.core.util.ImageResolution;
import com.lanvonex.core.util.LogoResolution;
import com.lanvonex.core.util.PreviewTransitionNameProvider;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.Tracking.TrackingObject;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;
import com.lanvonex.mobile.carousel.CarouselAdapter;
import com.lanvonex.mobile.carousel.TeaserAutoScrollTask;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.components.recording.RecordingChangeListener;
import com.lanvonex.mobile.components.recording.RecordingDialogCallbacks;

import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.di.component.MainComponent;
import app.recording.series.RecordingButtonView;
import app.recording.series.RecordingIconView;
import app.recording.series.RecordingState.RecordingAction;
import app.stream.RowLayout;
import app.stream.TeaserTrackingFactory;
import app.ui.holder.LayoutViewHolder;
import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.VersionChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TeaserViewHolder extends LayoutViewHolder implements TeaserAutoScrollTask.TickListener,
        RecordingIconView,
        RecordingButtonView,
        RecordingDialogCallbacks,
        RecordingChangeListener,
        ProgramBottomSheetDialogFragment.ProgramBottomSheetListener {

    @Inject
    TeaserTrackingFactory trackingHelper;
    @Inject
    ThumbnailUrlBuilder imageUrlResolver;
    @Inject
    ChannelLogoUrlBuilder channelLogoResolver;
    @Inject
    ChannelAvailabilityChecker rightsChecker;
    @Inject
    RecallPolicy programStatusHelper;
    @Inject
    ProgramTimeFormatter timeFormatter;
    @Inject
    VersionChecker versionChecker;
    @Inject
    DialogHelper dialogHelper;
    @Inject
    RecordingSnackbar recordingDialogs;
    @Inject
    ProgramRecordingPresenter recordingHandler;
    @Inject
    PreviewTransitionNameProvider transitionNameProvider;
    @Inject
    StringResolver stringUtils;
    @Inject
    ToastFactory toaster;
    @Inject
    ProgramBottomSheetDialogFragment bottomSheet;
    @Inject
    androidx.fragment.app.FragmentManager fragmentManager;

    CardView container;
    View imageContainer;
    SimpleDraweeView imageDraweeView;
    SimpleDraweeView logoDraweeView;
    TextView titleTextView;
    TextView subtitleTextView;
    TextView moreInfoTextView;
    TextView timeTextView;
    ProgressBar progress;
    TextView primaryButton;
    TextView recordButton;
    TextView listButton;
    RecordingStatusLiveIconTextView recordingStatusLiveIconTextView;

    View lowerCard;

    /**
     * Supplies tracking objects by position and channels by id, and is told to redraw a position
     * when the refresh timer fires.
     */
    private final TeaserItemAdapter adapter;
    private final CarouselAdapter.CarouselListener teaserListener;
    /**
     * channel, programInfo and avodVideo are set by the bind variants and cleared in onRecycled. A
     * non-null avodVideo decides which path onInfoClicked takes.
     */
    private ChannelData channel;
    private ProgramInfo programInfo;
    private AvodVideo avodVideo;
    /**
     * Non-null only after bindProgramInfo scheduled a refresh; it is canceled before a new one is
     * scheduled and in onRecycled, so a reused holder does not tick for an item it no longer
     * shows.
     */
    private Timer refreshTimer;
    private String sectionTitle;
    private String sectionId;
    private int carouselPosition;
    /**
     * Reset and recomputed in bindTeaser; onMoreInfoClick uses it to choose between the
     * presenter's bottom sheet and a BaseProgramBottomSheet built from the fields below.
     */
    private boolean isBroadcast;
    private String title;
    private String subtitle;
    /**
     * Starts empty and is set back to empty whenever isBlank reports the built brand logo URL
     * blank, so onMoreInfoClick never receives a blank URL from here.
     */
    private String brandLogoUrl = "";

    /**
     * The anonymous listeners read channel, programInfo, avodVideo and the tracking object when
     * clicked, not when created, so one listener instance serves whatever item is bound at tap
     * time.
     */
    private final View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            teaserListener.onTileStyleSelected(channel, getTrackingObject());
        }
    };

    private final View.OnClickListener programClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            teaserListener.onProgramSelected(programInfo, getTrackingObject());
        }
    };

    /**
     * Passes only the tracking identifier, because the presenter already holds the program from
     * the setShow call in bindProgramInfo.
     */
    private final View.OnClickListener recordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recordingHandler.onButtonClicked(getTrackingObject().getIdentifier(), "");
        }
    };

    private final View.OnClickListener avodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            teaserListener.onAvodVideoSelected(avodVideo, getTrackingObject());
        }
    };

    public interface TeaserItemAdapter {
        TrackingObject getTrackingObject(int position);

        ChannelData getChannel(String channel);

        void notifyItemChanged(int position);
    }

    /**
     * Inflates view_carrousel_item. checkNotNull fails at construction on a null listener or
     * adapter. The section id, section title and carousel position are kept for buildTrackingId.
     */
    TeaserViewHolder(ViewGroup parent,
                     MainComponent component,
                     CarouselAdapter.CarouselListener listener,
                     TeaserItemAdapter adapter, String sectionTitle, String sectionId, int carouselPosition) {
        super(R.layout.view_carrousel_item, parent, component);
        this.teaserListener = Preconditions.checkNotNull(listener);
        this.adapter = Preconditions.checkNotNull(adapter);
        this.sectionTitle = sectionTitle;
        this.sectionId = sectionId;
        this.carouselPosition = carouselPosition;
    }


    /**
     * A null teaser leaves the card as onRecycled or the previous bind left it.
     */
    private void bindTeaser(Teaser teaser) {
        if (teaser == null) {
            return;
        }

        // Reset first so a holder that last showed a broadcast does not keep true for a series or
        // editorial page, which never reach the assignment below.
        isBroadcast = false;
        if (TeasableType.TV_SERIES.equals(teaser.getTeasableType())) {
            bindTvSeries(teaser);
        } else if (TeasableType.EDITORIAL_PAGE.equals(teaser.getTeasableType())) {
            bindEditorialPage(teaser);
        } else {
            Parcelable teasable = teaser.getTeasable();
            // A TV_BROADCAST teaser with a null teasable gives false here and fails the AVOD test
            // too, so it is shown through bindGenericTeaser. The casts assume a broadcast teasable
            // is a ProgramInfoResponse and an AVOD teasable is an AvodVideo.
            isBroadcast = TeasableType.TV_BROADCAST.equals(teaser.getTeasableType()) && teasable != null;

            if (isBroadcast) {
                bindProgramInfo(teaser, ((ProgramInfoResponse) teasable).toProgramInfo());
            } else if (TeasableType.AVOD_VIDEO.equals(teaser.getTeasableType()) && teasable != null) {
                bindAvodVideo(teaser, (AvodVideo) teasable);
            } else {
                bindGenericTeaser(teaser);
            }
        }
    }

    /**
     * The image and logo are set only when the built URL is not blank; otherwise the placeholder
     * set in onRecycled stays.
     */
    private void bindTvSeries(Teaser teaser) {
        title = teaser.getTitle();
        titleTextView.setText(title);

        String imageToken = imageUrlResolver.buildImageUrl(teaser.getImageToken(),
                ImageResolution.None);
        if (!stringUtils.isBlank(imageToken)) {
            imageDraweeView.setImageURI((Uri.parse(imageToken)));
        }

        String logoToken = imageUrlResolver.buildLogoUrl(teaser.getLogoToken(), new LogoResolution.ResolutionLogoLow(true));
        if (!stringUtils.isBlank(logoToken)) {
            logoDraweeView.setImageURI((Uri.parse(logoToken)));
        }

        listButton.setVisibility(View.VISIBLE);
        moreInfoTextView.setVisibility(View.GONE);
        // The id and title are copied into locals so the lambda keeps the values from bind time;
        // the local title equals the field set above.
        String teasableId = teaser.getTeasableId();
        String title = teaser.getTitle();
        View.OnClickListener clickListener =
                v -> teaserListener.onLinkClicked(teasableId, title);

        imageContainer.setOnClickListener(clickListener);
        lowerCard.setOnClickListener(clickListener);
        applyRippleBackground(lowerCard);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void bindProgramInfo(final Teaser teaser, ProgramInfo programInfo) {
        // May be null when the adapter does not know the program's cid; several steps below are
        // skipped in that case.
        channel = adapter.getChannel(programInfo.getCid());
        this.programInfo = programInfo;

        titleTextView.setText(this.programInfo.getTitle());
        subtitleTextView.setText(this.programInfo.getEpisodeTitle());

        String imageToken = imageUrlResolver.buildImageUrl(teaser.getImageToken(),
                ImageResolution.None);
        // The live-refresh path needs both conditions. Any earlier timer is canceled first so a
        // holder never runs two.
        if (programStatusHelper.isShowInWindow(this.programInfo) && channel != null) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }

            TimerTask refreshTimerTask = new TeaserAutoScrollTask(this, this);
            // schedule with 30000 fires once, 30 s later, on the Timer's own non-daemon thread;
            // the holder is passed as the task's tick listener. A further tick needs another
            // bindProgramInfo call.
            refreshTimer = new Timer(false);
            refreshTimer.schedule(refreshTimerTask, 30000);

            if (!TextUtils.isEmpty(imageToken)) {
                // random fragment bypasses the image cache so the preview gets refreshed
                imageDraweeView.setImageURI(Uri.parse(imageToken + "#" + Math.random()));
            }
        } else {
            // Outside the window no timer is kept, and only here is the image given a transition
            // name, so onInfoClicked can pass the image as a shared element.
            refreshTimer = null;
            if (!stringUtils.isBlank(imageToken)) {
                imageDraweeView.setImageURI((Uri.parse(imageToken)));
            }

            if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                imageDraweeView.setTransitionName(programStatusHelper.buildTransitionName(this.programInfo));
            }
        }

        // The progress bar is filled and shown only in the window; otherwise it is INVISIBLE, so
        // it still keeps its layout space.
        if (programStatusHelper.isShowInWindow(this.programInfo)) {
            programStatusHelper.updateProgress(progress, this.programInfo);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.INVISIBLE);
        }

        timeTextView.setText(timeFormatter.formatProgramInfo(this.programInfo, ProgramTimeFormatter.FormatStyle.MINI));

        // Without a channel the primary button and image tap stay as onRecycled or the previous
        // bind left them.
        if (channel != null) {
            updatePrimaryButton();
        }

        // The local String named channel shadows the field; the logo is built from this.channel,
        // which may be null here.
        String channel = channelLogoResolver.buildLogoUrl(this.channel, ChannelData.DIMEN_84_48);
        logoDraweeView.setImageURI(channel);
        moreInfoTextView.setVisibility(View.VISIBLE);
        lowerCard.setOnClickListener(v -> onInfoClicked());
        applyRippleBackground(lowerCard);

        // The presenter now holds this program, and recordClickListener's onButtonClicked acts on
        // it.
        recordingHandler.setShow(this.programInfo);
    }

    private void bindGenericTeaser(final Teaser teaser) {
        title = teaser.getTitle();
        subtitle = teaser.getText();
        titleTextView.setText(title);
        subtitleTextView.setText(subtitle);

        String imageToken = imageUrlResolver.buildImageUrl(teaser.getImageToken(),
                ImageResolution.None);
        if (!stringUtils.isBlank(imageToken)) {
            imageDraweeView.setImageURI((Uri.parse(imageToken)));
        }

        // The container becomes clickable only when the teaser has a non-blank URL, and that URL
        // is read again at click time.
        if (!stringUtils.isBlank(teaser.getUrl())) {
            container.setOnClickListener(v -> teaserListener.onCarouselDismissed(teaser.getUrl()));
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void bindAvodVideo(final Teaser teaser, AvodVideo video) {
        // Set before any listener is wired, because avodClickListener and onInfoClicked read this
        // field.
        avodVideo = video;
        title = teaser.getTitle();
        subtitle = teaser.getText();
        titleTextView.setText(title);

        String imageToken = imageUrlResolver.buildImageUrl(teaser.getImageToken(),
                ImageResolution.None);
        if (!stringUtils.isBlank(imageToken)) {
            imageDraweeView.setImageURI((Uri.parse(imageToken)));
        }


        brandLogoUrl = imageUrlResolver.buildLogoUrl(video.getBrandLogoToken(), new LogoResolution.NoneLogoResolution(true));
        if (!stringUtils.isBlank(brandLogoUrl)) {
            logoDraweeView.setImageURI((Uri.parse(brandLogoUrl)));
        } else {
            brandLogoUrl = "";
        }

        if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            imageDraweeView.setTransitionName(transitionNameProvider.getPreviewTransitionName(avodVideo));
        }

        moreInfoTextView.setVisibility(View.VISIBLE);
        subtitleTextView.setText(subtitle);
        timeTextView.setText(programStatusHelper.formatAvodDuration(avodVideo));
        // On-demand videos always show the play icon, with no rights check as in
        // updatePrimaryButton.
        primaryButton.setText(R.string.ic_z_play);
        primaryButton.setVisibility(View.VISIBLE);
        imageContainer.setOnClickListener(avodClickListener);
        lowerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<View> elements = new ArrayList<>();
                // The image is offered as a shared element only on Lollipop or later and only when
                // it has a transition name.
                if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP) && !TextUtils.isEmpty(imageDraweeView.getTransitionName())) {
                    elements.add(imageDraweeView);
                }
                teaserListener.onAvodVideoWithViewsSelected(avodVideo, elements, getTrackingObject());
            }
        });
        applyRippleBackground(lowerCard);
    }

    /**
     * Reuses the generic binding for text and image, then replaces the image and lower-card taps
     * with a provider-tile callback. The container listener from the generic binding stays when
     * the teaser has a URL.
     */
    private void bindEditorialPage(final Teaser item) {
        bindGenericTeaser(item);

        moreInfoTextView.setVisibility(View.VISIBLE);
        View.OnClickListener clickListener =
                v -> teaserListener.onProviderTileSelected(item.getTeasableId(), buildTrackingId());

        imageContainer.setOnClickListener(clickListener);
        lowerCard.setOnClickListener(clickListener);
    }

    private Context getViewContext() {
        return getView().getContext();
    }

    /**
     * Chooses the image-tap action in three cases. A playable program shows play or locked,
     * depending on channel rights, and opens the channel. A program whose start is not valid but
     * which is recallable on this channel or by selective recall shows restart and opens the
     * program. Anything else forwards the tap to the lower card, which runs onInfoClicked. The
     * casts assume programInfo is a RecallableShow. setRecordingButtonVisibility can later replace
     * the listener chosen here.
     */
    private void updatePrimaryButton() {
        if (programStatusHelper.isPlayableProgram(programInfo)) {
            if (rightsChecker.isPlayable(channel)) {
                primaryButton.setText(R.string.ic_z_play);
            } else {
                primaryButton.setText(R.string.ic_z_locked);
            }
            primaryButton.setVisibility(View.VISIBLE);
            imageContainer.setOnClickListener(channelClickListener);
        } else if (!programStatusHelper.isProgramStartValid(programInfo) &&
                (programStatusHelper.canRecallShow(channel, (RecallableShow) programInfo) || programStatusHelper.isSelectiveRecallShow((RecallableShow) programInfo))) {
            primaryButton.setText(R.string.ic_z_restart);
            primaryButton.setVisibility(View.VISIBLE);
            imageContainer.setOnClickListener(programClickListener);

        } else {
            imageContainer.setOnClickListener(v -> lowerCard.performClick()); // forward tap on image to card
        }
    }

    /**
     * Built afresh on each call from the section id and title, the CAROUSEL layout, the carousel
     * position and the current adapter position, so it follows moves within the list.
     */
    private String buildTrackingId() {
        return trackingHelper.createRowTracking(sectionId, sectionTitle,
                RowLayout.CAROUSEL,
                carouselPosition, getAdapterPosition())
                .getIdentifier();
    }

    /**
     * The adapter position is passed as is, including RecyclerView.NO_POSITION when the holder no
     * longer has an item.
     */
    private TrackingObject getTrackingObject() {
        return adapter.getTrackingObject(getAdapterPosition());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyRippleBackground(View view) {
        if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            view.setBackgroundResource(R.drawable.ripple_effect);
        }
    }

    @Override
    protected void bind(MainComponent component) {
        component.inject(this);
    }

    /**
     * With forcedWidth the card width becomes WRAP_CONTENT. A later call with false does not
     * restore the old width, so a holder once forced stays that way.
     */
    public void bind(boolean forcedWidth, Teaser teaser) {
        if (forcedWidth) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(params);
        }

        // Registration happens before bindTeaser so the presenter already has its views and
        // listener when bindProgramInfo calls setShow.
        recordingHandler.attach(this);
        recordingHandler.setIconView(this);
        recordingHandler.setButtonView(this);
        recordingHandler.setListener(this);

        bindTeaser(teaser);
    }

    @Override
    public void onRecycled() {
        imageContainer.setOnClickListener(null);
        lowerCard.setOnClickListener(null);
        container.setOnClickListener(null);

        // UI elements visibility
        primaryButton.setVisibility(View.GONE);
        listButton.setVisibility(View.GONE);
        titleTextView.setText("");
        timeTextView.setText("");
        subtitleTextView.setText("");
        progress.setProgress(0);
        progress.setVisibility(View.INVISIBLE);

        // A res: URI whose path is the drawable id lets the drawee load the local placeholder
        // through the same setImageURI path as network images.
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.tvod_preview_placeholder))
                .build();
        imageDraweeView.setImageURI(uri);

        // Canceling here stops the pending tick from asking the adapter to redraw a position that
        // now holds another item.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        recordingStatusLiveIconTextView.setVisibility(View.INVISIBLE);

        programInfo = null;
        channel = null;
        avodVideo = null;
        // Detaching after the references are cleared ends the presenter's hold on this holder
        // until the next bind attaches it again.
        recordingHandler.detach();
    }

    @Override
    public void onTick() {
        // onTick runs on the Timer thread, so the work is posted to the view's UI thread. The
        // position is read there, and NO_POSITION means the holder no longer has an item, so
        // nothing is redrawn.
        getView().post(() -> {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            adapter.notifyItemChanged(position);
        });
    }

    @Override
    public void showMessage(int messageId) {
        dialogHelper.showMessageWithButton(messageId, R.string.ok);
    }

    @Override
    public void showToast(String text) {
        showToastMessage(text);
    }

    @Override
    public void setIconVisibility(int visibility) {
        recordingStatusLiveIconTextView.setVisibility(visibility);
    }

    @Override
    public void setIconFont(int icon) {
        recordingStatusLiveIconTextView.setText(icon);
    }

    private void showToastMessage(String message) {
        toaster.makeToastFromText(message, Toast.LENGTH_SHORT);
    }

    /**
     * Takes an explicit duration; only onRecordingStarted uses it, with LENGTH_LONG.
     */
    private void showToastResource(@StringRes int resource, int length) {
        toaster.show(resource, length);
    }

    private void showStringResource(@StringRes int resource) {
        // A length of 0 equals Toast.LENGTH_SHORT.
        toaster.show(resource, 0);
    }

    /**
     * Called through the debounced listener from the view binding. The isBroadcast test decides
     * which sheet is shown. For a broadcast, the presenter shows its sheet with a fresh tracking
     * id. Otherwise the sheet is built from the title, subtitle and brandLogoUrl fields, and this
     * holder is set as listener before show so the sheet's callbacks reach it.
     */
    void onMoreInfoClick() {
        if (isBroadcast) {
            recordingHandler.showBottomSheet(
                    buildTrackingId(),
                    ""
            );
        } else {
            BaseProgramBottomSheet baseProgramBottomSheet = new BaseProgramBottomSheet(
                    title,
                    subtitle,
                    brandLogoUrl,
                    true,
                    buildTrackingId(),
                    ""
            );

            bottomSheet.setListener(this);
            bottomSheet.show(fragmentManager, baseProgramBottomSheet);

        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onInfoClicked() {
        // The image counts as a shared element only on Lollipop or later with a non-blank
        // transition name. An on-demand video takes precedence; otherwise programInfo is passed,
        // and it is null for teasers that did not bind a program.
        List<View> elements = new ArrayList<>();
        if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP) && !stringUtils.isBlank(imageDraweeView.getTransitionName())) {
            elements.add(imageDraweeView);
        }
        if (avodVideo != null) {
            teaserListener.onAvodVideoWithViewsSelected(avodVideo, elements, getTrackingObject());
        } else {
            teaserListener.onProgramWithViewsSelected(programInfo, elements, getTrackingObject());
        }
    }

    @Override
    public void setRecordingButtonActivated(boolean isActive) {
        // Each recording-button callback from the presenter is ignored unless the bound program's
        // start is valid. Active shows nuance100 and inactive shows nuance70.
        if (programStatusHelper.isProgramStartValid(programInfo)) {
            if (isActive) {
                recordButton.setTextColor(ViewExtensionsKt.getColorCompat(getViewContext(), R.color.nuance100));
            } else {
                recordButton.setTextColor(ViewExtensionsKt.getColorCompat(getViewContext(), R.color.nuance70));
            }
        }
    }

    @Override
    public void setRecordingButtonIconFont(int icon) {
        if (programStatusHelper.isProgramStartValid(programInfo)) {
            recordButton.setText(icon);
        }
    }

    @Override
    public void setRecordingButtonVisibility(int visibility) {
        // Besides showing or hiding the button, this moves the image tap. When visible, a tap
        // starts recording through recordClickListener; when hidden, the image tap is removed
        // entirely. Either way it overrides what updatePrimaryButton set.
        if (programStatusHelper.isProgramStartValid(programInfo)) {
            recordButton.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                imageContainer.setOnClickListener(recordClickListener);
            } else {
                imageContainer.setOnClickListener(null);
            }
        }
    }

    @Override
    public void setRecordingButtonText(int text) {

    }

    /**
     * This callback and the ones down to onRetry answer each presenter event with one fixed string
     * resource through the toaster. onRecordingUpdated is the exception: with a non-null recording
     * it hands the recording and id to the snackbar helper instead.
     */
    @Override
    public void showRecordingLink(String tag, String link) {
        showStringResource(R.string.series_recording_canceled);
    }

    @Override
    public void showConfirmation(String message, String link) {
        showStringResource(R.string.added_to_playlist);
    }

    @Override
    public void onRecordingStarted() {
        showToastResource(R.string.playlist_too_large, Toast.LENGTH_LONG);
    }

    @Override
    public void onRecordingStopped() {
        showStringResource(R.string.playlist_too_large);
    }

    @Override
    public void onRecordingUpdated(String id, RecordingInfo recording) {
        if (recording != null) {
            recordingDialogs.undeleteRecording(recording, id);
        } else {
            showStringResource(R.string.removed_from_playlist);
        }
    }

    @Override
    public void onRecordingFailed(String identifier, String url, String reason) {
        showStringResource(R.string.series_recording_activated);
    }

    @Override
    public void onCancelClicked() {
        showStringResource(R.string.local_recordings_stop_recording);
    }

    @Override
    public void onSeriesCancelled() {
        showStringResource(R.string.local_recordings_stop_recording_failed);
    }

    @Override
    public void onEpisodeCancelled() {
        showStringResource(R.string.local_recordings_error_no_available_recorders);
    }

    @Override
    public void onRecordClicked() {
        showStringResource(R.string.local_recordings_error_too_many_concurrent);
    }

    @Override
    public void onPlayClicked() {
        showStringResource(R.string.playlist_error);
    }

    @Override
    public void onSeriesClicked() {
        showStringResource(R.string.playlist_error);
    }

    @Override
    public void onEpisodeClicked() {
        showStringResource(R.string.unknown_error);
    }

    @Override
    public void onDismissed() {
        showStringResource(R.string.local_recordings_schedule_recording);
    }

    @Override
    public void onRetry() {
        showStringResource(R.string.playlist_error);
    }

    @Override
    public void onActionSelected(RecordingAction id, String message, String link) {

    }

    @Override
    public void showActionDialog(@StringRes int title, String message, Function0<Unit> action) {
        // The action runs only when the dialog reports the positive button; any other button just
        // closes without effect.
        dialogHelper.showSeriesRecordingDialog(title, message, (dialog, clicked) -> {
            if (clicked == DialogInterface.BUTTON_POSITIVE) {
                action.invoke();
            }
        });
    }

    @Override
    public void runWhenReady(Function0<Unit> action) {
        // Unlike showActionDialog, this runs the action for any click the dialog reports, with no
        // check of which button was pressed.
        dialogHelper.showRemoveCurrentlyPlayingDialog((dialogInterface, i) -> {
            Unit unused = action.invoke();
        });
    }

    @Override
    public void showConfirmation(String message, Function0<Unit> undoAction) {
        // The undo action runs only from the snackbar's undo click; its Unit result is ignored.
        recordingDialogs.showWithUndo(message, view -> {
            Unit unused = undoAction.invoke();
        });
    }
}
