/*
 * Binds one tile of the marquee carousel. bindTeaser hides every optional control, then picks a
 * branch by the teaser's teasable type (TV broadcast, on-demand video or editorial page) to fill
 * the metadata and attach click listeners. Those listeners read their payload and adapter position
 * back from view tags. A tap on a tile whose image is not at full or near-full alpha only asks
 * marqueeCallback to bring that position forward. For broadcasts the holder registers itself with
 * recordingPresenter in all three view and listener roles, and the presenter then drives the
 * record icon and button and asks it to show dialogs and messages. setSnackbar must be called
 * before any presenter callback shows a message.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.ProgramInfoResponse;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.util.ViewExtensionsKt;
import com.lanvonex.core.util.ImageResolution;
import com.lanvonex.core.util.PreviewTransitionNameProvider;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;
import com.lanvonex.mobile.carousel.HighlightsAdapter;
import com.lanvonex.mobile.carousel.TeaserCarouselAdapter;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.components.recording.RecordingChangeListener;
import com.lanvonex.mobile.components.recording.RecordingDialogCallbacks;

import app.di.component.MainComponent;
import app.channel.FavoritesLoader;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.recording.series.RecordingButtonView;
import app.recording.series.RecordingIconView;
import app.stream.RowLayout;
import app.stream.TeaserTrackingFactory;
import app.ui.holder.LayoutViewHolder;
import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;
import app.util2.VersionChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the carousel tile and as the recording icon view, recording button view, dialog
 * callback target and recording change listener, so a single presenter can drive all recording UI
 * on the tile.
 */
public class MarqueeItemViewHolder extends LayoutViewHolder implements RecordingIconView,
        RecordingButtonView,
        RecordingDialogCallbacks,
        RecordingChangeListener {

    /**
     * Set only by bindProgram from a broadcast teaser and read by onInfoClicked. Binding another
     * teaser type leaves it as it was, and only onRecycled clears it.
     */
    private ProgramInfo programInfo;

    /**
     * Attached to the play button by bindProgram for playable programs. The untagged-key tag holds
     * the ChannelData and the position key holds the adapter position. A missing position tag
     * would throw on the int unboxing.
     */
    private final View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChannelData channel = (ChannelData) v.getTag();
            int position = (int) v.getTag(R.id.highlights_carrousel_tag_key_position);
            teaserClickListener.onTileStyleSelected(channel, getTrackingObject(position));
        }
    };

    /**
     * Used for the restart case in bindProgram, where both the program and the position are stored
     * under their own tag keys.
     */
    private View.OnClickListener programClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProgramInfo programInfoTag = (ProgramInfo) v.getTag(R.id.highlights_carrousel_tag_key_program);
            int position = (int) v.getTag(R.id.highlights_carrousel_tag_key_position);
            teaserClickListener.onProgramSelected(programInfoTag, getTrackingObject(position));
        }
    };

    /**
     * Ignores the tap when no AvodVideo is tagged. The position tag set alongside it in
     * bindAvodVideo is required, because the int cast unboxes it.
     */
    private View.OnClickListener avodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AvodVideo avodVideo = (AvodVideo) v.getTag();
            if (avodVideo == null) {
                return;
            }
            int position = (int) v.getTag(R.id.highlights_carrousel_tag_key_position);
            teaserClickListener.onAvodVideoSelected(avodVideo, getTrackingObject(position));
        }
    };

    /**
     * Attached to the record button for broadcasts that have a known channel. When the image is
     * shown, it passes the tracking identifier for the current adapter position and an empty
     * string to the presenter. Otherwise the tap only scrolls the carousel to this tile.
     */
    private View.OnClickListener restartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isImageVisible()) {
                recordingPresenter.onButtonClicked(getTrackingObject(getAdapterPosition()).getIdentifier(), "");
            } else {
                notifySelected();
            }
        }
    };

    /**
     * Filled in by MarqueeItemViewHolder_ViewBinding from the item layout, which is why these
     * fields are package-private and not final.
     */
    RelativeLayout container;
    TextView title;
    TextView subtitle;
    TextView extraInfo;
    TextView time;
    View info;
    SimpleDraweeView image;
    TextView recordOptionsButtonTextView;
    TextView play;
    RecordingStatusLiveIconTextView recordingStatusLiveIconTextView;

    /**
     * Filled in by mainComponent.inject in bind and used throughout binding and the recording
     * callbacks.
     */
    Resources resources;
    TeaserTrackingFactory trackingHelper;
    ThumbnailUrlBuilder imageUrlBuilder;
    PreviewTransitionNameProvider transitionNames;
    FavoritesLoader channelCache;
    ProgramTimeFormatter timeFormatter;
    VersionChecker versionChecker;
    ChannelAvailabilityChecker recordingLabels;
    RecallPolicy teaserHelper;
    ProgramRecordingPresenter recordingPresenter;
    DialogHelper dialogs;
    RecordingSnackbar playlistController;

    /**
     * Assigned only through setSnackbar. Every showShortMessage, showMessageWithDuration and
     * showSnackbar call dereferences it.
     */
    private ToastFactory snackbar;

    private String sectionId;
    private String sectionName;

    View metadataContainer;

    /**
     * teaserClickListener receives the actual selections (channel, program, video, provider tile).
     * marqueeCallback is only asked to move the carousel to a position.
     */
    private HighlightsAdapter.HighlightsListener teaserClickListener;
    private TeaserCarouselAdapter.CarouselPositionListener marqueeCallback;

    public MarqueeItemViewHolder(ViewGroup parent,
                                 HighlightsAdapter.HighlightsListener teaserClickListener,
                                 TeaserCarouselAdapter.CarouselPositionListener marqueeCallback,
                                 String sectionId,
                                 MainComponent mainComponent,
                                 String sectionName) {
        super(R.layout.view_teaser_marquee_item, parent, mainComponent);
        this.teaserClickListener = teaserClickListener;
        this.marqueeCallback = marqueeCallback;
        this.sectionId = sectionId;
        this.sectionName = sectionName;
    }

    @Override
    protected void bind(MainComponent mainComponent) {
        // Injection fills the services declared above, including recordingPresenter, which
        // onRecycled and bindProgram rely on.
        mainComponent.inject(this);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Clears the program and detaches the presenter, so a recycled holder stops receiving
        // recording updates for its old show.
        programInfo = null;
        recordingPresenter.detach();
    }

    private Tracking.TrackingObject getTrackingObject(int position) {
        // Every tracking object uses the MARQUEE row layout, row index 0 and the tile's position
        // as the item index.
        return trackingHelper.createRowTracking(sectionName, sectionId, RowLayout.MARQUEE, 0, position);
    }

    public void setSnackbar(ToastFactory snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * Takes the full teaser list and an index rather than a single teaser. An index at or past the
     * list size returns before any view is touched, so the views keep whatever they showed before.
     */
    public void bindTeaser(int position, List<Teaser> teasers, String imageUrl) {
        if (position >= teasers.size()) {
            return;
        }
        final Teaser teaser = teasers.get(position);

        // Read back by nothing in this holder. It is set for every teaser type before branching.
        recordOptionsButtonTextView.setTag(R.id.highlights_carrousel_tag_key_position, position);

        // Forces a 16:9 tile from the configured marquee height. For example, a height of 360 px
        // gives a width of 360 × 16 / 9 = 640 px. Multiplying before dividing keeps integer
        // rounding to the final step.
        int height = resources.getDimensionPixelSize(R.dimen.mobile_highlights_marquee_height);
        if (height > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(height * 16 / 9, height);
            container.setLayoutParams(layoutParams);
        } else {
            // A zero or negative dimension falls back to full width and content height.
            container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        // The URL is requested with no resolution hint. An empty result leaves whatever image the
        // view already had.
        String imageResource = imageUrlBuilder.buildImageUrl(imageUrl, ImageResolution.None);

        if (!TextUtils.isEmpty(imageResource)) {
            image.setImageURI(Uri.parse(imageResource));
        }

        title.setText(teaser.getTitle());
        // The subtitle shows only when the teaser has text and its marquee-subtitle flag is set.
        if (TextUtils.isEmpty(teaser.getText()) || !teaser.getDisplaySubtitleInMarquee()) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(teaser.getText());
            subtitle.setVisibility(View.VISIBLE);
        }

        // Holders are reused, so every optional control is hidden and the extra info is cleared
        // here. Each branch below then re-enables only what it needs. Editorial pages, for
        // example, never show play or time.
        info.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        recordOptionsButtonTextView.setVisibility(View.GONE);
        recordingStatusLiveIconTextView.setVisibility(View.GONE);
        extraInfo.setText("");

        // Broadcast and video teasers need a non-null teasable. The editorial branch checks only
        // the type.
        boolean isTvBroadcast = TeasableType.TV_BROADCAST.equals(teaser.getTeasableType())
                && teaser.getTeasable() != null;
        // Stored before any branch runs, because setRecordingButtonVisibility reads it when the
        // presenter updates the record button.
        tvBroadcast = isTvBroadcast;
        if (isTvBroadcast) {
            bindProgram(position, teaser, metadataContainer);
        } else if (TeasableType.AVOD_VIDEO.equals(teaser.getTeasableType())
                && teaser.getTeasable() != null) {
            bindAvodVideo(position, teaserClickListener, teaser, metadataContainer);
        } else if (TeasableType.EDITORIAL_PAGE.equals(teaser.getTeasableType())) {
            bindEditorialPage(teaserClickListener, teaser, metadataContainer);
        }
    }

    private void bindEditorialPage(final HighlightsAdapter.HighlightsListener listener,
                                   final Teaser teaser,
                                   View metadataContainer) {
        // For editorial pages, info opens a provider tile by teasable id with the tracking
        // identifier, or scrolls to the tile if it is dimmed.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isImageVisible()) {
                    listener.onProviderTileSelected(teaser.getTeasableId(), getTrackingObject(getAdapterPosition()).getIdentifier());
                } else {
                    notifySelected();
                }
            }
        });
        info.setVisibility(View.VISIBLE);
        // For editorial pages a tap on the metadata area is redirected to info, since no play
        // button is shown.
        metadataContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isImageVisible()) {
                    notifySelected();
                    return;
                }
                if (info != null && info.getVisibility() == View.VISIBLE) {
                    info.performClick();
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void bindAvodVideo(final int position,
                               final HighlightsAdapter.HighlightsListener listener,
                               final Teaser teaser,
                               View metadataContainer) {
        // Bails out before touching info or play if the teasable is not set, so the tile keeps
        // only the hidden state from bindTeaser.
        final AvodVideo avod = (AvodVideo) teaser.getTeasable();
        if (avod == null) {
            return;
        }
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isImageVisible()) {
                    List<View> sharedViews = new ArrayList<>();
                    // The image is offered as a shared transition view only on Lollipop or later,
                    // and only once bindAvodVideo has given it a non-empty transition name.
                    if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP) && !TextUtils.isEmpty(image.getTransitionName())) {
                        sharedViews.add(image);
                    }
                    listener.onAvodVideoWithViewsSelected(avod, sharedViews, getTrackingObject(position));
                } else {
                    notifySelected();
                }
            }
        });
        info.setVisibility(View.VISIBLE);
        // Builds the extra info text. For example, categories of ["Drama"] and a brand title of
        // "Studio" give "Drama | Studio" with "Drama | " in bold. The exclusive span flags keep
        // the appended brand title out of the bold range.
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        if (avod.getCategories() != null && !avod.getCategories().isEmpty()) {
            sb.append(avod.getCategories().get(0));
            sb.append(" | ");
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The brand is shown only when both the brand object and a non-empty brand title exist.
        if (avod.getBrand() != null && !TextUtils.isEmpty(avod.getBrandTitle())) {
            SpannableString brand = new SpannableString(avod.getBrandTitle());
            sb.append(brand);
        }
        // These tags are exactly what avodClickListener reads back: the position under its key and
        // the video as the plain tag.
        play.setTag(R.id.highlights_carrousel_tag_key_position, position);
        play.setVisibility(View.VISIBLE);
        play.setTag(avod);
        play.setOnClickListener(avodClickListener);
        extraInfo.setText(sb);
        time.setText(teaserHelper.formatAvodDuration(avod));
        if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            // The transition name is set here, after the listener, but before any tap can occur,
            // so the check in the info listener sees it.
            image.setTransitionName(transitionNames.getPreviewTransitionName(avod));
        }
        // When the image is visible, a tap on the metadata area prefers the play button, then
        // info, and otherwise does nothing.
        metadataContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isImageVisible()) {
                    notifySelected();
                    return;
                }
                if (play.getVisibility() == View.VISIBLE) {
                    play.performClick();
                } else if (info.getVisibility() == View.VISIBLE) {
                    info.performClick();
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void bindProgram(int position,
                             final Teaser teaser,
                             View metadataContainer) {
        // Assumes a TV_BROADCAST teasable is a ProgramInfoResponse. The converted program is kept
        // in the field for onInfoClicked and the presenter.
        programInfo = ((ProgramInfoResponse) teaser.getTeasable()).toProgramInfo();
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInfoClicked();
            }
        });
        info.setVisibility(View.VISIBLE);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Same category prefix as for videos. For example, ["News"] gives a bold "News | ".
        if (programInfo.getCategoryList() != null && !programInfo.getCategoryList().isEmpty()) {
            sb.append(programInfo.getCategoryList().get(0));
            sb.append(" | ");
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without a cached channel for the program's cid, play stays hidden, no channel title is
        // appended, and the record button gets no click listener.
        ChannelData cd = channelCache.getChannelMap().get(programInfo.getCid());
        if (cd != null) {
            // A currently playable program shows a play or locked icon depending on channel
            // availability. Both cases route to tagClickListener with the channel.
            if (teaserHelper.isPlayableProgram(programInfo)) {
                if (recordingLabels.isPlayable(cd)) {
                    play.setText(R.string.ic_z_play);
                } else {
                    play.setText(R.string.ic_z_locked);
                }
                play.setTag(R.id.highlights_carrousel_tag_key_position, position);
                play.setVisibility(View.VISIBLE);
                play.setTag(cd);
                play.setOnClickListener(tagClickListener);
            } else if (!teaserHelper.isProgramStartValid(programInfo)
                    && (teaserHelper.canRecallShow(cd, programInfo)
                    || teaserHelper.isSelectiveRecallShow(programInfo))) {
                play.setText(R.string.ic_z_restart);
                play.setVisibility(View.VISIBLE);
                play.setTag(R.id.highlights_carrousel_tag_key_position, position);
                play.setTag(R.id.highlights_carrousel_tag_key_program, programInfo);
                play.setOnClickListener(programClickListener);
            }

            // The channel title follows the bold category, giving for example "News | Channel
            // One".
            SpannableString channel = new SpannableString(recordingLabels.resolveTitle(cd));
            sb.append(channel);
            recordOptionsButtonTextView.setOnClickListener(restartClickListener);
        }
        extraInfo.setText(sb);
        time.setText(timeFormatter.formatProgramInfo(programInfo, ProgramTimeFormatter.FormatStyle.MINI));
        if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            image.setTransitionName(teaserHelper.buildTransitionName(programInfo));
        }
        metadataContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isImageVisible()) {
                    notifySelected();
                    return;
                }
                if (play.getVisibility() == View.VISIBLE) {
                    play.performClick();
                } else if (info.getVisibility() == View.VISIBLE) {
                    info.performClick();
                }
            }
        });

        // The presenter is attached and given this holder as icon view, button view and listener
        // before setShow hands it the program. onRecycled undoes the attach.
        recordingPresenter.attach(this);
        recordingPresenter.setIconView(this);
        recordingPresenter.setButtonView(this);
        recordingPresenter.setListener(this);
        recordingPresenter.setShow(programInfo);
    }

    /**
     * Called by the parent carousel while scrolling. setAlpha runs only when the value actually
     * changes. The image alpha set here is what isImageVisible tests.
     */
    public void setImageAndMetadataAlpha(float imageAlpha, float metadataAlpha) {
        if (imageAlpha != image.getAlpha()) {
            image.setAlpha(imageAlpha);
        }
        if (metadataAlpha != metadataContainer.getAlpha()) {
            metadataContainer.setAlpha(metadataAlpha);
        }
    }

    /**
     * True only while the bound teaser is a broadcast with a teasable. It gates the record
     * button's visibility.
     */
    private boolean tvBroadcast;

    /**
     * Uses an exact comparison, so only alphas of exactly 1.0 or 0.9 count as visible. A tile at
     * 0.95 would treat taps as a request to scroll there.
     */
    private boolean isImageVisible() {
        return image.getAlpha() == 1.0f || image.getAlpha() == 0.9f;
    }

    private void notifySelected() {
        // Uses the holder's current adapter position, so it still points to the right tile after
        // items shift.
        marqueeCallback.onPositionSelected(getAdapterPosition());
    }

    private void showMessageWithDuration(int messageRes, int duration) {
        snackbar.show(messageRes, duration);
    }

    private void showShortMessage(int messageRes) {
        // Passes Toast.LENGTH_SHORT. Only onRecordingStarted passes Toast.LENGTH_LONG instead.
        snackbar.show(messageRes, Toast.LENGTH_SHORT);
    }

    /**
     * Each presenter callback from here down shows one fixed string resource through the snackbar.
     * The callback's own arguments are not shown to the user.
     */
    @Override
    public void onRecordClicked() {
        showShortMessage(R.string.local_recordings_error_too_many_concurrent);
    }

    @Override
    public void onSeriesClicked() {
        showShortMessage(R.string.playlist_error);
    }

    @Override
    public void onPlayClicked() {
        showShortMessage(R.string.playlist_error);
    }

    @Override
    public void onEpisodeClicked() {
        showShortMessage(R.string.unknown_error);
    }

    @Override
    public void onRetry() {
        showShortMessage(R.string.playlist_error);
    }

    @Override
    public void onDismissed() {
        showShortMessage(R.string.local_recordings_schedule_recording);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onInfoClicked() {
        // Requires a prior bindProgram, because it forwards the programInfo field, which is null
        // after recycling. A dimmed tile scrolls instead.
        if (isImageVisible()) {
            List<View> sharedViews = new ArrayList<>();
            if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP) && !TextUtils.isEmpty(image.getTransitionName())) {
                sharedViews.add(image);
            }
            teaserClickListener.onProgramWithViewsSelected(programInfo, sharedViews, getTrackingObject(getAdapterPosition()));
        } else {
            notifySelected();
        }
    }

    @Override
    public void onRecordingStarted() {
        showMessageWithDuration(R.string.playlist_too_large, Toast.LENGTH_LONG);
    }

    @Override
    public void onRecordingStopped() {
        showShortMessage(R.string.playlist_too_large);
    }

    @Override
    public void onRecordingFailed(String title, String message, String actionButton) {
        showShortMessage(R.string.series_recording_activated);
    }

    @Override
    public void onRecordingUpdated(String recordingId, RecordingInfo recordingInfo) {
        // A non-null RecordingInfo is handed to playlistController to restore the recording under
        // the given id. Null only shows a message.
        if (recordingInfo != null) {
            playlistController.undeleteRecording(recordingInfo, recordingId);
        } else {
            showShortMessage(R.string.removed_from_playlist);
        }
    }

    @Override
    public void onSeriesCancelled() {
        showShortMessage(R.string.local_recordings_stop_recording_failed);
    }

    @Override
    public void onEpisodeCancelled() {
        showShortMessage(R.string.local_recordings_error_no_available_recorders);
    }

    @Override
    public void onCancelClicked() {
        showShortMessage(R.string.local_recordings_stop_recording);
    }

    @Override
    public void showActionDialog(final int actionButton, final String actionMessage, final Function0<Unit> onConfirmListener) {
        dialogs.showSeriesRecordingDialog(actionButton, actionMessage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Only the positive button runs the confirmation. Negative or neutral buttons just
                // close the dialog.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    onConfirmListener.invoke();
                }
            }
        });
    }

    @Override
    public void runWhenReady(Function0<Unit> onExecuteActionCallback) {
        // Runs the callback for any button, since the button index is ignored.
        dialogs.showRemoveCurrentlyPlayingDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onExecuteActionCallback.invoke();
            }
        });
    }

    @Override
    public void showMessage(int actionButton) {
        // Treats actionButton as the message resource and pairs it with an OK button.
        dialogs.showMessageWithButton(actionButton, R.string.ok);
    }

    @Override
    public void showConfirmation(String link, final Function0<Unit> onUndoListener) {
        // Shows the link with an undo action that invokes the presenter's undo callback.
        playlistController.showWithUndo(link, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUndoListener.invoke();
            }
        });
    }

    @Override
    public void showToast(String message) {
        showSnackbar(message);
    }

    private void showSnackbar(String message) {
        // Unlike showShortMessage, this shows the presenter's own text rather than a resource.
        snackbar.makeToastFromText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showConfirmation(String message, String link) {
        showShortMessage(R.string.added_to_playlist);
    }

    @Override
    public void showRecordingLink(String link, String s) {
        showShortMessage(R.string.series_recording_canceled);
    }

    @Override
    public void setIconVisibility(int visibility) {
        recordingStatusLiveIconTextView.setVisibility(visibility);
    }

    @Override
    public void setIconFont(int resId) {
        recordingStatusLiveIconTextView.setText(resId);
    }

    @Override
    public void setRecordingButtonText(int textId) {
        //Not implemented
    }

    @Override
    public void setRecordingButtonActivated(boolean activated) {
        // Active and inactive states differ only in text colour, nuance100 versus nuance70,
        // resolved from the item view's context.
        if (activated) {
            recordOptionsButtonTextView.setTextColor(ViewExtensionsKt.getColorCompat(getItemContext(), R.color.nuance100));
        } else {
            recordOptionsButtonTextView.setTextColor(ViewExtensionsKt.getColorCompat(getItemContext(), R.color.nuance70));
        }
    }

    @Override
    public void setRecordingButtonIconFont(int resId) {
        recordOptionsButtonTextView.setText(resId);
    }

    @Override
    public void setRecordingButtonVisibility(int visibility) {
        // The presenter can show the record button only on broadcast tiles. Any other tile forces
        // it to GONE whatever visibility is requested.
        recordOptionsButtonTextView.setVisibility(tvBroadcast ? visibility : View.GONE);
    }

    private Context getItemContext() {
        // Uses the inflated item view's context, so colours resolve against that view's theme.
        return getView().getContext();
    }
}
