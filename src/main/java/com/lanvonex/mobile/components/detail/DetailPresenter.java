/*
 * Drives a programme detail screen. It learns which programme, channel or on-demand video to show
 * from saved state or screen arguments, fetches a missing programme from the EPG cache, and takes
 * channel data from the favourites loader. It then pushes titles, times, an info line, images,
 * progress, play icons and recall hints into the DetailView. It also stands in for the recording
 * presenter's icon, hint, quality, button and expiration views, forwarding each call to the
 * DetailView. The calls run in a fixed order: setView wires the recording presenter, onCreate
 * fills the fields, onViewCreated or onEnterAnimationReset calls loadData, and onDestroy disposes
 * the subscriptions. A play action builds watch-intent parameters, validates them off the main
 * thread and maps the result to a view message or to the start of playback.
 */
package com.lanvonex.mobile.components.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mnet.player.R;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.ChannelUnavailableError;
import com.lanvonex.core.model.watchintent.HiQNeededError;
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.core.model.watchintent.RecallIsNotAllowed;
import com.lanvonex.core.model.watchintent.RecallWatchIntentParams;
import com.lanvonex.core.model.watchintent.Successful;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator;
import com.lanvonex.core.model.watchintent.WifiNeededError;
import com.lanvonex.core.util.ImageResolution;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.LogoResolution;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.PreviewTransitionNameProvider;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.components.recording.RecordingDialogCallbacks;
import com.lanvonex.mobile.image.DraweeControllerFactory;

import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.channel.FavoritesLoader;
import app.mvp.BaseScreen;
import app.prefs.SessionStore;
import app.schedulers.Schedulers;
import app.recording.series.ExpirationView;
import app.recording.series.RecordingButtonView;
import app.recording.series.RecordingHintView;
import app.recording.series.RecordingIconView;
import app.recording.series.RecordingQualityView;
import app.util2.DialogHelper;
import app.util2.NetworkMonitor;
import app.util2.StringResolver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;

/**
 * Besides being the screen presenter, it listens for session changes (full refresh), favourites
 * changes (channel lookup) and Drawee image events (a failed load hides the image), and serves as
 * five recording sub-views whose calls are forwarded to the DetailView.
 */
public class DetailPresenter extends BaseScreen<DetailView>
        implements SessionStore.Listener, RecordingIconView, RecordingButtonView, RecordingHintView,
        ExpirationView, FavoritesLoader.FavoritesListener, RecordingQualityView,
        com.facebook.drawee.controller.ControllerListener<com.facebook.imagepipeline.image.ImageInfo> {

    /**
     * Log tag passed to every Logger call in this class.
     */
    public static final String TAG = "l";

    /**
     * Holds the show lookup and recording status subscriptions and is disposed in onDestroy. A
     * disposed CompositeDisposable disposes anything added later at once, so loadData after
     * onDestroy subscribes to nothing lasting.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Supplies the current and the last recording for rendering, and reports recording state back
     * through the sub-view methods this class implements.
     */
    private final ProgramRecordingPresenter recordingPresenter;
    private final SessionStore sessionStore;

    private final StringResolver stringResolver;
    private final AnalyticsTracker analyticsTracker;
    private final RecallPolicy recallPolicy;
    private final DialogHelper dialogHelper;
    private final PreviewTransitionNameProvider previewTransitionNameProvider;
    private final FavoritesLoader favoritesLoader;
    private final ChannelData.Factory channelDataFactory;
    private final WatchIntentParamsValidator validator;
    private final DraweeControllerFactory draweeControllerFactory;
    private final EpgCache epgRepository;
    private final WatchIntentParamsFactory watchIntentParamsFactory;
    private ProgramTimeFormatter programTimeFormatter;
    private final ThumbnailUrlBuilder thumbnailUrlBuilder;
    private final ChannelLogoUrlBuilder channelLogoUrlBuilder;
    private final ChannelAvailabilityChecker channelAvailabilityChecker;

    /**
     * Null or -1 means there is no programme to look up (see hasShowId). onSaveInstanceState
     * writes null as 0, and onCreate turns any value that is not positive back into null.
     */
    private Long showId;
    /**
     * Built either from a Channel parcelable or by onFavoritesChanged, which looks it up by
     * channelCid. While it is null, play is blocked and the channel-dependent views keep their
     * state.
     */
    private ChannelData channelData;
    /**
     * Key for both the show lookup and the favourites channel lookup. When a channel object is
     * also given, it is overwritten with that channel's cid.
     */
    private String channelCid;
    private ProgramInfo programInfo;
    private AvodVideo avodVideo;
    /**
     * Passed on with record clicks and mini playback. onCreate defaults it to an empty string when
     * the key is absent.
     */
    private String teaserCid;

    /**
     * Latches after the first image controller is set, so updateImage tries programme, then
     * recording, then AVOD images, and stops at the first non-empty URL. For example, if the
     * programme's token gives an empty URL, loadImage hides the image, the flag stays false, and
     * the recording image is tried next.
     */
    private boolean imageSet = false;
    /**
     * Makes trackScreenOnce report the screen at most once for each presenter instance, however
     * often updateAll runs.
     */
    private boolean screenTracked = false;
    // Details screen type: 1 shows the full screen, 0 the reduced one
    private int type = 1;

    /**
     * Only stores the collaborators; no loading or subscription happens until setView, onCreate
     * and loadData run.
     */
    public DetailPresenter(ProgramRecordingPresenter programRecordingPresenter,
                           SessionStore sessionStore,
                           Context context,
                           RecallPolicy recallPolicy,
                           StringResolver stringResolver,
                           AnalyticsTracker analyticsTracker,
                           DialogHelper dialogHelper,
                           PreviewTransitionNameProvider previewTransitionNameProvider,
                           FavoritesLoader favoritesLoader,
                           ChannelData.Factory channelDataFactory,
                           WatchIntentParamsValidator validator,
                           DraweeControllerFactory draweeControllerFactory,
                           EpgCache epgRepository,
                           WatchIntentParamsFactory watchIntentParamsFactory,
                           ProgramTimeFormatter programTimeFormatter,
                           ThumbnailUrlBuilder thumbnailUrlBuilder,
                           ChannelLogoUrlBuilder channelLogoUrlBuilder,
                           NetworkMonitor networkMonitor,
                           ChannelAvailabilityChecker channelAvailabilityChecker) {
        this.recordingPresenter = programRecordingPresenter;
        this.sessionStore = sessionStore;
        this.recallPolicy = recallPolicy;
        this.stringResolver = stringResolver;
        this.analyticsTracker = analyticsTracker;
        this.dialogHelper = dialogHelper;
        this.previewTransitionNameProvider = previewTransitionNameProvider;
        this.favoritesLoader = favoritesLoader;
        this.channelDataFactory = channelDataFactory;
        this.validator = validator;
        this.draweeControllerFactory = draweeControllerFactory;
        this.epgRepository = epgRepository;
        this.watchIntentParamsFactory = watchIntentParamsFactory;
        this.programTimeFormatter = programTimeFormatter;
        this.thumbnailUrlBuilder = thumbnailUrlBuilder;
        this.channelLogoUrlBuilder = channelLogoUrlBuilder;
        this.channelAvailabilityChecker = channelAvailabilityChecker;
    }

    /**
     * The view must also implement RecordingDialogCallbacks, or the cast throws
     * ClassCastException. This has to run before the recording presenter is used, because the
     * presenter registers itself here as each recording sub-view.
     */
    @Override
    public void setView(DetailView view) {
        super.setView(view);
        recordingPresenter.attach((RecordingDialogCallbacks) view);
        recordingPresenter.setIconView((RecordingIconView) this);
        recordingPresenter.setHintView((RecordingHintView) this);
        recordingPresenter.setQualityView((RecordingQualityView) this);
        recordingPresenter.setButtonView((RecordingButtonView) this);
        recordingPresenter.setExpirationView((ExpirationView) this);
    }

    /**
     * Saved state is read first and the arguments second, so any field the arguments set wins over
     * the restored value.
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        DetailView view = getView();

        if (savedState != null) {
            programInfo = savedState.getParcelable("details_bundle_program_info");
            teaserCid = savedState.getString("details_bundle_teaser_cid", "");
            // The restored programme's own id takes precedence over the saved show id.
            long programId = programInfo != null ? programInfo.getProgramId() : savedState.getLong("details_bundle_show_id");
            // The 0 stored for a missing id, or any other non-positive value, becomes null, which
            // hasShowId treats as absent.
            setShowId(programId > 0 ? programId : null);
            Channel channel = savedState.getParcelable("details_bundle_channel");
            if (channel != null) {
                channelData = channelDataFactory.create(channel);
            }
            channelCid = savedState.getString("details_bundle_channel_cid");
            avodVideo = savedState.getParcelable("details_bundle_avod_video");
            type = savedState.getInt("details_bundle_type");
        }

        // Arguments are read on every creation, restored or not, so they win over restored fields.
        Bundle arguments = view.getArguments();
        if (arguments != null) {
            teaserCid = arguments.getString("details_bundle_teaser_cid", "");
            // Program info and channel may be passed as objects instead of a show id
            if (arguments.getParcelable("details_bundle_program_info") != null
                    && arguments.getParcelable("details_bundle_channel") != null) {
                programInfo = arguments.getParcelable("details_bundle_program_info");
                if (programInfo != null) {
                    setShowId(programInfo.getProgramId());
                    channelCid = programInfo.getCid();
                }
                Channel channel = arguments.getParcelable("details_bundle_channel");
                if (channel != null) {
                    channelData = channelDataFactory.create(channel);
                    // The channel object's cid replaces the one taken from the programme just
                    // above.
                    channelCid = channelData.getCid();
                }
            } else if (arguments.getParcelable("details_bundle_avod_video") != null) {
                avodVideo = arguments.getParcelable("details_bundle_avod_video");
            } else {
                // Bundle.getLong returns 0 when the key is missing, and hasShowId counts 0 as
                // present.
                setShowId(arguments.getLong("details_bundle_show_id"));
                channelCid = arguments.getString("details_bundle_channel_cid");
            }
            // Bundle.getInt yields 0 when the key is missing, and the screen then uses the reduced
            // layout.
            type = arguments.getInt("details_bundle_type");
        }
    }

    /**
     * The channel is saved as its Channel object and rebuilt through the factory in onCreate. A
     * null showId is stored as 0, which onCreate maps back to null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Long showId = this.showId;
        outState.putLong("details_bundle_show_id", showId == null ? 0 : showId);
        outState.putInt("details_bundle_type", type);
        if (channelData != null) {
            outState.putParcelable("details_bundle_channel", channelData.getChannel());
        }
        outState.putString("details_bundle_channel_cid", channelCid);
        outState.putParcelable("details_bundle_program_info", programInfo);
        outState.putParcelable("details_bundle_avod_video", avodVideo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The session listener is held only between onStart and onStop, so onSessionChanged
        // refreshes only a started screen.
        sessionStore.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        sessionStore.removeListener(this);
    }

    /**
     * The favourites listener, added in loadData, stays registered until here. Disposing ends the
     * show lookup and the recording status stream.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        favoritesLoader.removeListener(this);

        disposables.dispose();
    }

    /**
     * Pairs with the attach call in setView.
     */
    public void onDestroyView() {
        recordingPresenter.detach();
    }

    /**
     * Starts the async show lookup, gets the channel if it is still unknown, renders what is
     * already known, and subscribes to recording status. onViewCreated, onEnterAnimationReset and
     * retry all call it.
     */
    void loadData() {
        DetailView view = getView();

        // The lookup needs both keys. Its result arrives later on the main thread and triggers its
        // own updateViews.
        if (hasShowId(showId) && channelCid != null) {
            loadShow();
        }

        if (channelData == null) {
            favoritesLoader.addListener(this);
            favoritesLoader.load();
            // When the loader already holds channels, they are applied at once instead of waiting
            // for the change callback.
            if (!favoritesLoader.getAllChannels().isEmpty()) {
                onFavoritesChanged(favoritesLoader);
            }
        }

        // A first render runs only when a programme or video is already in hand; otherwise the
        // first render comes from the show lookup or from the favourites callback.
        if (programInfo != null) {
            view.setPreviewTransitionName(recallPolicy.buildTransitionName(programInfo));
            updateViews();
        } else if (hasAvodVideo()) {
            view.setPreviewTransitionName(previewTransitionNameProvider.getPreviewTransitionName(avodVideo));
            updateViews();
        }

        observeRecordingStatus();
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog.
     */
    void showExpirationInfo() {
        androidx.appcompat.app.AlertDialog.Builder builder = dialogHelper.createBuilder();
        builder.setMessage(R.string.recording_expiration_info_mesage);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    void showSdQualityInfo() {
        androidx.appcompat.app.AlertDialog.Builder builder = dialogHelper.createBuilder();
        builder.setMessage(R.string.recording_status_quality_sd_info_message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    void onRecordingChanged() {
        updateViews();
    }

    void close() {
        DetailView view = getView();
        if (view != null) {
            view.finish();
        }
    }

    void setShowId(Long id) {
        showId = id;
    }

    /**
     * Order of checks: AVOD first. Then a missing or unavailable channel blocks play. Then a
     * recording is played when its start fails recallPolicy.isTimestampValid, then live when the
     * show is in the window, then recall when allowed. If nothing matches, the click does nothing.
     */
    void onPlayClicked() {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        if (hasAvodVideo()) {
            watchAvod();
        } else if (channelData == null || channelAvailabilityChecker.isUnavailable(channelData)) {
            view.showChannelBlocked();
        } else {
            // Each watch path runs through validateAndShow, which may still refuse playback with a
            // message.
            RecordingInfo recordingInfo = recordingPresenter.getRecordingInfo();
            if (recordingInfo != null && !recallPolicy.isTimestampValid(recordingInfo.getStartInMillis())) {
                watchRecordings(recordingInfo);
            } else if (recallPolicy.isShowInWindow(programInfo)) {
                watchLive();
            } else if (canRecallProgram()) {
                watchRecall();
            }
        }
    }

    /**
     * Unlike onPlayClicked, this path checks neither the channel nor canRecallProgram; it relies
     * on the validator.
     */
    void onRecallClicked() {
        watchRecall();
    }

    void trackRecordClick() {
        // Hands the click to the recording presenter with this screen's tracking identifier and
        // the teaser cid.
        recordingPresenter.onButtonClicked(Tracking.Screen.programInfo.getIdentifier(), teaserCid);
    }

    /**
     * A programme wins over an AVOD video. Both channelCid and programInfo are required, yet the
     * programme's own cid is the one passed to the view.
     */
    void playPlayback() {
        DetailView view = (DetailView) getView();
        if (view == null) {
            return;
        }
        if (channelCid != null && programInfo != null) {
            view.playProgram(programInfo.getProgramId(), programInfo.getCid(), teaserCid, Tracking.Screen.programInfoMini);
        } else if (avodVideo != null) {
            view.playAvod(avodVideo, Tracking.Screen.programInfoMini);
        }
    }

    /**
     * Only null and -1 mean absent; 0 counts as a present id.
     */
    private boolean hasShowId(Long id) {
        return id != null && id != -1;
    }

    private void updateViews() {
        updateAll(recordingPresenter.getRecordingInfo(), recordingPresenter.getLastRecording());
    }

    /**
     * Does nothing unless the view is attached. For the subtitle, title and episode title, it uses
     * the current recording when that recording has the needed field, and otherwise the last
     * recording. For example, a current recording with an empty title but valid times gives its
     * times to the subtitle and takes the title from the last recording.
     */
    private void updateAll(RecordingInfo recordingInfo, RecordingInfo incompleteRecordingInfo) {
        final DetailView view = getView();
        if (view == null || !view.isAttached()) {
            return;
        }
        loadChannelLogo(channelData);
        updateImage(programInfo, recordingInfo);

        updateProgress(programInfo, recordingInfo);

        updateButtons(channelData);

        updateSubtitle(programInfo,
                hasValidTimes(recordingInfo) ? recordingInfo : incompleteRecordingInfo);

        updateRecordingButton();

        updateRecallHint();

        updateTitle(programInfo,
                hasRecordingTitle(recordingInfo) ? recordingInfo : incompleteRecordingInfo);
        updateEpisodeTitle(programInfo,
                hasEpisodeTitle(recordingInfo) ? recordingInfo : incompleteRecordingInfo);
        updateInfoLine();
        updateDetails(programInfo);

        updateChannelDetails(programInfo, channelData);

        // While playback is running, the play icon and recall button are left as they are.
        if (!view.isPlaying()) {
            updateIcon(programInfo, recordingInfo, channelData);
        }

        // Must run after the progress and status updates, because it reads the visibilities they
        // just set.
        updateProgressVisibility();
        trackScreenOnce(programInfo, recordingInfo != null ? recordingInfo : incompleteRecordingInfo,
                channelData);
    }

    private boolean hasAvodVideo() {
        return avodVideo != null;
    }

    /**
     * The reduced screen (type 0) hides the header and never loads an image.
     */
    void updateImage(ProgramInfo programInfo, RecordingInfo recordingInfo) {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        if (type == 0) {
            view.hideHeaderImage();
            return;
        }
        if (programInfo != null && !imageSet) {
            loadImage(thumbnailUrlBuilder.buildImageUrl(programInfo.getImageToken(),
                    ImageResolution.ResolutionDetailHigh));
        }
        if (recordingInfo != null && !imageSet) {
            loadImage(thumbnailUrlBuilder.buildImageUrl(recordingInfo.getImageToken(),
                    ImageResolution.ResolutionDetailHigh));
        }
        if (hasAvodVideo() && !imageSet) {
            loadImage(thumbnailUrlBuilder.buildImageUrl(avodVideo.getImageToken(),
                    ImageResolution.ResolutionDetailHigh));
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateChannelDetails(ProgramInfo programInfo, ChannelData channelData) {
        DetailView view = getView();
        if (view == null) {
            return;
        }
    }

    /**
     * Recall requires a programme outside the live window whose start fails isProgramStartValid,
     * and either hour-based recall on the channel or a selective-recall show. onPlayClicked and
     * updateIcon both use it.
     */
    private boolean canRecallProgram() {
        return programInfo != null && !recallPolicy.isShowInWindow(programInfo) &&
                !recallPolicy.isProgramStartValid(programInfo) &&
                (recallPolicy.isRecallable(channelData, programInfo) ||
                        recallPolicy.isSelectiveRecallShow(programInfo));
    }

    /**
     * The action buttons are hidden only when the channel is neither playable nor PVR-only. With a
     * null channel their visibility is left unchanged.
     */
    void updateButtons(ChannelData channelData) {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        if (!view.isAttached()) {
            return;
        }
        if (channelData != null) {
            if (!channelAvailabilityChecker.isPlayable(channelData) &&
                    !channelAvailabilityChecker.hasPvrOnly(channelData)) {
                view.setActionButtonsVisibility(View.GONE);
            } else {
                view.setActionButtonsVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The programme's title is returned even when it is empty. It falls back to the recording's
     * title, and then to an empty string. Only the tracking path uses it.
     */
    private String titleOf(ProgramInfo programInfo, RecordingInfo recordingInfo) {
        if (programInfo != null) {
            return programInfo.getTitle();
        }
        if (recordingInfo != null) {
            return recordingInfo.getTitle();
        }
        return "";
    }

    void updateIcon(ProgramInfo programInfo, RecordingInfo recordingInfo,
                    ChannelData channelData) {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        // The icon follows the same priority as onPlayClicked: recording, live, recall, then
        // AVOD.
        if (recordingInfo != null && recallPolicy.isRecordingAvailable(recordingInfo)) {
            view.setPlayIcon(stringResolver.getString(R.string.ic_z_play));
            view.setPlayIconVisibility(View.VISIBLE);
        } else if (recallPolicy.isShowInWindow(programInfo)) {
            if (channelData != null && !channelAvailabilityChecker.isPlayable(channelData)) {
                view.setPlayIcon(stringResolver.getString(R.string.ic_z_locked));
            } else {
                view.setPlayIcon(stringResolver.getString(R.string.ic_z_play));
            }
            view.setPlayIconVisibility(View.VISIBLE);
        } else if (canRecallProgram()) {
            view.setPlayIcon(stringResolver.getString(R.string.ic_z_restart));
            view.setPlayIconVisibility(View.VISIBLE);
        } else if (hasAvodVideo()) {
            view.setPlayIcon(stringResolver.getString(R.string.ic_z_play));
            view.setPlayIconVisibility(View.VISIBLE);
        } else {
            view.setPlayIconVisibility(View.GONE);
        }
        // "Watch from the start" recalls, so it shows only for a programme that can be recalled.
        view.setRecallButtonVisibility(canRecallProgram() ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds "<hint> <count> <unit>" for a playable channel, or returns null. For hour-based
     * recall: now = 1,000,000 s and recallSeconds = 3,600 give an earliest start of 996,400 s; a
     * programme starting at 997,000 s leaves 600 s, which is at least 60 and under 3,600, so the
     * hint shows 10 minutes. For selective recall, the count is the time left until the recall
     * end. A count of zero or less gives null.
     */
    private String recallHint(ProgramInfo programInfo, ChannelData channelData) {
        if (channelData != null && channelAvailabilityChecker.isPlayable(channelData)) {
            String hintBestBefore =
                    stringResolver.getString(R.string.recall_availability_window_hint);

            long countDownSeconds = -1;
            boolean isHoursBasedRecallable = recallPolicy.isRecallable(channelData, programInfo);
            // recallSeconds returns -1 without a session, so hour-based recall then yields no
            // countdown and falls to the selective check.
            if (isHoursBasedRecallable && recallSeconds() > -1) {
                // Earliest start time, in seconds, that is still inside the recall window
                long recallAvailable =
                        (Calendar.getInstance().getTimeInMillis() / 1000) - recallSeconds();
                countDownSeconds = (programInfo.getStartInMillis() / 1000) - recallAvailable;
            } else if (recallPolicy.isSelectiveRecallShow(programInfo)) {
                // Selective recall lasts until its end time
                countDownSeconds = (programInfo.getSelectiveRecallUntilInMillis() -
                        Calendar.getInstance().getTimeInMillis()) / 1000;
            }

            // The unit is picked by size and the integer division truncates, for example 7,199 s
            // becomes 1 hour. The count is cast to int only to choose the plural form.
            if (countDownSeconds > 0) {
                if (countDownSeconds < 60) {
                    return hintBestBefore + " " + countDownSeconds + " " +
                            stringResolver.getQuantityFormattedString(R.plurals.recall_availability_window_hint_second,
                                    (int) countDownSeconds, new Object[0]);
                } else if (countDownSeconds < 60 * 60) {
                    countDownSeconds /= 60;
                    return hintBestBefore + " " + countDownSeconds + " " +
                            stringResolver.getQuantityFormattedString(R.plurals.recall_availability_window_hint_minute,
                                    (int) countDownSeconds, new Object[0]);
                } else if (countDownSeconds < 60 * 60 * 24) {
                    countDownSeconds /= 60 * 60;
                    return hintBestBefore + " " + countDownSeconds + " " +
                            stringResolver.getQuantityFormattedString(R.plurals.recall_availability_window_hint_hour,
                                    (int) countDownSeconds, new Object[0]);
                } else {
                    countDownSeconds /= 60 * 60 * 24;
                    return hintBestBefore + " " + countDownSeconds + " " +
                            stringResolver.getQuantityFormattedString(R.plurals.recall_availability_window_hint_day,
                                    (int) countDownSeconds, new Object[0]);
                }
            }
        }
        return null;
    }

    /**
     * Priority is programme, then recording, then AVOD. When none has a title, the title view is
     * not changed.
     */
    private void updateTitle(ProgramInfo programInfo, RecordingInfo recordingInfo) {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        if (programInfo != null && !TextUtils.isEmpty(programInfo.getTitle())) {
            view.setTitle(programInfo.getTitle());
            view.setTitleVisibility(View.VISIBLE);
        } else if (hasRecordingTitle(recordingInfo)) {
            view.setTitle(recordingInfo.getTitle());
            view.setTitleVisibility(View.VISIBLE);
        } else if (hasAvodVideo() && !TextUtils.isEmpty(avodVideo.getTitle())) {
            view.setTitle(avodVideo.getTitle());
            view.setTitleVisibility(View.VISIBLE);
        }
    }

    private boolean hasRecordingTitle(RecordingInfo recordingInfo) {
        return recordingInfo != null && !TextUtils.isEmpty(recordingInfo.getTitle());
    }

    private boolean hasEpisodeTitle(RecordingInfo recordingInfo) {
        return recordingInfo != null && !TextUtils.isEmpty(recordingInfo.getEpisodeTitle());
    }

    /**
     * Both start and end must be positive; a zero or negative time means the times are treated as
     * missing.
     */
    private boolean hasValidTimes(RecordingInfo recordingInfo) {
        return recordingInfo != null
                && recordingInfo.getStartInMillis() > 0
                && recordingInfo.getEndInMillis() > 0;
    }

    private boolean hasValidTimes(ProgramInfo programInfo) {
        return programInfo != null
                && programInfo.getStartInMillis() > 0
                && programInfo.getEndInMillis() > 0;
    }

    /**
     * Programme times win over recording times. The subtitle is set only on the full screen (type
     * 1) and is never hidden here.
     */
    private void updateSubtitle(ProgramInfo programInfo,
                                RecordingInfo recordingInfo) {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        String subtitle = null;
        if (hasValidTimes(programInfo)) {
            subtitle = programTimeFormatter.formatProgramInfo(programInfo, ProgramTimeFormatter.FormatStyle.EXTENDED);
        } else if (hasValidTimes(recordingInfo)) {
            subtitle =
                    programTimeFormatter.formatProgramInfo(recordingInfo, ProgramTimeFormatter.FormatStyle.EXTENDED);
        }

        if (!TextUtils.isEmpty(subtitle) && type == 1) {
            view.setSubtitle(subtitle);
            view.setSubtitleVisibility(View.VISIBLE);
        }
    }

    /**
     * The AVOD subtitle serves as the episode title. Unlike the title, this view is hidden when no
     * source has a value.
     */
    private void updateEpisodeTitle(ProgramInfo programInfo,
                                    RecordingInfo recordingInfo) {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        if (programInfo != null && !TextUtils.isEmpty(programInfo.getEpisodeTitle())) {
            view.setEpisodeTitle(programInfo.getEpisodeTitle());
            view.setEpisodeTitleVisibility(View.VISIBLE);
        } else if (hasEpisodeTitle(recordingInfo)) {
            view.setEpisodeTitle(recordingInfo.getEpisodeTitle());
            view.setEpisodeTitleVisibility(View.VISIBLE);
        } else if (hasAvodVideo() && !TextUtils.isEmpty(avodVideo.getSubtitle())) {
            view.setEpisodeTitle(avodVideo.getSubtitle());
            view.setEpisodeTitleVisibility(View.VISIBLE);
        } else {
            view.setEpisodeTitleVisibility(View.GONE);
        }
    }

    /**
     * An empty line is passed on as null.
     */
    private void updateInfoLine() {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        String infoLine = buildInfoLine();

        if (!TextUtils.isEmpty(infoLine)) {
            view.setInfoLine(infoLine);
        } else {
            view.setInfoLine(null);
        }
    }

    /**
     * Joins season and episode, first genre, country, year, duration and FSK rating, with three
     * spaces between parts, skipping any that are missing. For example, genre "Drama", country
     * "FR", no year and 95 minutes give "Drama   FR   95 <minutes>". AVOD videos never supply
     * episode, season or FSK.
     */
    private String buildInfoLine() {
        int productionYear = -1;
        int durationMinutes = -1;
        String productionCountryCode = null;
        List<String> genresList = null;
        String fsk = "";
        Integer episode = null;
        Integer season = null;
        if (programInfo != null) {
            productionYear = programInfo.getProductionYear();
            durationMinutes = RecallPolicy.durationMinutes(programInfo);
            productionCountryCode = programInfo.getProductionCountryCode();
            genresList = programInfo.getGenresList();
            fsk = programInfo.getFsk();
            episode = programInfo.getEpisode();
            season = programInfo.getSeason();
        } else if (hasAvodVideo()) {
            productionYear = avodVideo.getYear();
            durationMinutes = RecallPolicy.avodMinutes(avodVideo);
            productionCountryCode = avodVideo.getCountries();
            genresList = avodVideo.getGenres();
        }

        StringBuilder infoLine = new StringBuilder();

        if (episode != null) {
            // A missing season is shown as "0" while the episode number is present.
            String episodeNumber = season != null ? season.toString() : "0";

            infoLine.append(stringResolver.getString(R.string.details_season_number))
                    .append(episodeNumber);

            // Pads to at least two digits: 3 becomes "03", while 12 and 123 stay as they are.
            String episodeString = com.google.common.base.Strings.padStart(episode.toString(), 2, '0');
            infoLine.append(stringResolver.getString(R.string.details_episode_number)).append(episodeString);
        }

        if (genresList != null && !genresList.isEmpty()) {
            if (!TextUtils.isEmpty(infoLine)) {
                infoLine.append("   ");
            }

            // Only the first genre is shown.
            infoLine.append(genresList.get(0));
        }

        if (!TextUtils.isEmpty(productionCountryCode)) {
            if (!TextUtils.isEmpty(infoLine)) {
                infoLine.append("   ");
            }
            infoLine.append(productionCountryCode);
        }

        if (productionYear > 0) {
            if (!TextUtils.isEmpty(infoLine)) {
                infoLine.append("   ");
            }
            infoLine.append(productionYear);
        }

        // A duration of 0 is still shown; only the -1 default, meaning no source, is skipped.
        if (durationMinutes >= 0) {
            if (!TextUtils.isEmpty(infoLine)) {
                infoLine.append("   ");
            }
            infoLine.append(durationMinutes);
            infoLine.append(" ");
            // The plural form follows durationMinutes and reuses the recall hint's minute plurals.
            infoLine.append(stringResolver.getQuantityFormattedString(R.plurals.recall_availability_window_hint_minute,
                    durationMinutes, new Object[0]));
        }

        if (!TextUtils.isEmpty(fsk)) {
            if (!TextUtils.isEmpty(infoLine)) {
                infoLine.append("   ");
            }
            infoLine.append(stringResolver.getString(R.string.details_fsk));
            infoLine.append(" ").append(fsk);
        }

        return infoLine.toString();
    }

    /**
     * -1 stands for "no session"; recallHint relies on this to skip hour-based recall.
     */
    private long recallSeconds() {
        if (sessionStore != null && sessionStore.getSession() != null) {
            return sessionStore.getSession().getRecallSeconds();
        }
        return -1;
    }

    /**
     * Shown only on the full screen. A null hint leaves any earlier hint text in place.
     */
    private void updateRecallHint() {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        String subtitle = recallHint(programInfo, channelData);
        if (!TextUtils.isEmpty(subtitle) && type == 1) {
            view.setRecallHint(subtitle);
        }
    }

    /**
     * Clears the details first, then sets the description and credits from the programme or else
     * the video, passing null for each missing part.
     */
    private void updateDetails(ProgramInfo programInfo) {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        view.clearDetails();
        if (programInfo != null) {
            if (!TextUtils.isEmpty(programInfo.getDescription())) {
                view.setDescription(programInfo.getDescription());
            } else {
                view.setDescription(null);
            }
            if (programInfo.getCredits() != null && !programInfo.getCredits().isEmpty()) {
                view.setCredits(programInfo.getCredits().getMap());
            } else {
                view.setCredits(null);
            }
        } else if (hasAvodVideo()) {
            if (!TextUtils.isEmpty(avodVideo.getDescription())) {
                view.setDescription(avodVideo.getDescription());
            } else {
                view.setDescription(null);
            }
            if (avodVideo.getCredits() != null && !avodVideo.getCredits().isEmpty()) {
                view.setCredits(avodVideo.getCredits().getMap());
            } else {
                view.setCredits(null);
            }
        } else {
            view.setDescription(null);
            view.setCredits(null);
        }
    }

    /**
     * The listener stays registered until onDestroy, so each later favourites change replaces
     * channelData and rerenders the screen.
     */
    @Override
    public void onFavoritesChanged(FavoritesLoader favoritesLoader) {
        channelData = favoritesLoader.getChannelById(channelCid);
        updateViews();
    }

    /**
     * The lookup runs on the io scheduler. The result is stored and given to the recording
     * presenter before views refresh. An error logs, shows a generic message and finishes the
     * screen.
     */
    void loadShow() {
        disposables.add(epgRepository.findShow(showId, channelCid, true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe((Consumer<ProgramInfo>) programInfo -> {
                    this.programInfo = programInfo;
                    recordingPresenter.setShow(programInfo);
                    updateViews();
                }, (error) -> {
                    DetailView view = getView();
                    if (view == null) {
                        return;
                    }
                    Logger.errorWithThrowable(TAG, "Error observing show data", error);
                    view.showError(stringResolver.getString(R.string.unknown_error));
                    view.finish();
                }));
    }

    private void watchLive() {
        // channelData is non-null here, because onPlayClicked blocks play without a channel.
        validateAndShow(new LiveWatchIntentParams(channelData.getCid(), Tracking.Screen.programInfo));
    }

    private void watchRecall() {
        validateAndShow(
                new RecallWatchIntentParams(programInfo, Tracking.Screen.programInfo, -1, true));
    }

    private void watchRecordings(RecordingInfo recordingInfo) {
        validateAndShow(
                watchIntentParamsFactory.createRecordings(recordingInfo, Tracking.Screen.programInfo, -1,
                        true));
    }

    private void watchAvod() {
        validateAndShow(new AvodWatchIntentParams(avodVideo, Tracking.Screen.programInfo, -1, true));
    }

    /**
     * The view is captured before validation starts, and the result is handled on the main thread.
     * Wi-Fi and quality errors show the same connection message, and any other result type is
     * ignored.
     */
    private void validateAndShow(final WatchIntentParams watchIntentParams) {
        final DetailView v = getView();
        if (v == null) {
            return;
        }
        validator.validate(watchIntentParams).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread()).subscribe((result, throwable) -> {
            if (throwable != null) {
                Logger.errorWithThrowable(TAG, "Error validating watch intent", throwable);
                v.showError(stringResolver.getString(R.string.unknown_error));
            } else if (result == Successful.INSTANCE) {
                v.startWatching(watchIntentParams);
            } else if (result == WifiNeededError.INSTANCE) {
                v.showConnectionRequired();
            } else if (result == HiQNeededError.INSTANCE) {
                v.showConnectionRequired();
            } else if (result == ChannelUnavailableError.INSTANCE) {
                v.showChannelUnavailable();
            } else if (result == RecallIsNotAllowed.INSTANCE) {
                v.showRecallNotAllowed();
            }
        });
    }

    /**
     * Each status emission updates only the progress bar, using the programme field current at
     * that moment. An empty status falls back to the live-programme progress.
     */
    private void observeRecordingStatus() {
        disposables.add(recordingPresenter.getRecordingsSubject().subscribe(status -> {
            updateProgress(programInfo, status.orNull());
        }, e -> {
            Logger.errorWithThrowable(TAG, "observeRecordingStatus", e);
        }));
    }

    /**
     * Only the reduced screen has a separate live state.
     */
    void updateViewsWhenLive() {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        if (type == 0) {
            view.showReducedLiveState();
        }
    }

    /**
     * Recording actions show only when the policy allows recording and the channel is known and
     * playable.
     */
    void updateRecordingButton() {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        if (recallPolicy.canRecordProgram(channelData, programInfo)) {
            if (channelData != null && channelAvailabilityChecker.isPlayable(channelData)) {
                view.setRecordingActionsVisibility(View.VISIBLE);
            } else {
                view.setRecordingActionsVisibility(View.GONE);
            }
        } else {
            view.setRecordingActionsVisibility(View.GONE);
        }
    }

    /**
     * A live programme with no recording shows progress by time of day; a recording shows progress
     * by its saved position. A value of 0 or less hides the bar, as does the case with neither
     * source.
     */
    void updateProgress(ProgramInfo programInfo, RecordingInfo recordingInfo) {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        if (programInfo != null && recallPolicy.isShowInWindow(programInfo) && recordingInfo == null) {
            int progress =
                    recallPolicy.progressPercent(100, programInfo.getStartInMillis(), programInfo.getEndInMillis());
            if (progress <= 0) {
                view.hideProgress();
            } else {
                view.setProgress(progress);
                view.showProgress();
            }
        } else if (recordingInfo != null) {
            int progress = recallPolicy.computeProgress(100, recordingInfo.getStartInMillis(),
                    recordingInfo.getEndInMillis(), recordingInfo.getPositionInMillis());
            if (progress <= 0) {
                view.hideProgress();
            } else {
                view.setProgress(progress);
                view.showProgress();
            }
        } else {
            view.hideProgress();
        }
    }

    private void updateProgressVisibility() {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        // The status container is hidden only when both the progress bar and the recording status
        // are not visible.
        if (view.getProgressVisibility() != View.VISIBLE && view.getRecordingStatusVisibility() != View.VISIBLE) {
            view.setStatusContainerVisibility(View.GONE);
        } else {
            view.setStatusContainerVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty URL hides the image and leaves imageSet false, so updateImage can still try
     * the next source. The presenter is passed as the listener so that a failed load reaches
     * onFailure.
     */
    private void loadImage(String id) {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        if (id == null || TextUtils.isEmpty(id)) {
            view.hideImage();
            return;
        }
        view.setImageController(draweeControllerFactory.createDraweeController(id, this));
        imageSet = true;
    }

    private void hideImage() {
        DetailView view = getView();
        if (view != null) {
            view.hideImage();
        }
    }

    /**
     * A channel logo wins. For AVOD, the brand logo is set only when its URL is not blank;
     * otherwise the logo view is left unchanged.
     */
    void loadChannelLogo(ChannelData channelData) {
        DetailView view = getView();
        if (view == null) {
            return;
        }
        String logoUrl;
        if (channelData != null) {
            logoUrl = channelLogoUrlBuilder.buildLogoUrl(channelData,
                    ChannelData.DIMEN_84_48, LogoBackColor.BLACK, false);
            view.setChannelLogo(logoUrl);
        } else if (avodVideo != null) {
            logoUrl = thumbnailUrlBuilder.buildLogoUrl(avodVideo.getBrandLogoToken(),
                    new LogoResolution.NoneLogoResolution(true));
            if (!stringResolver.isBlank(logoUrl)) {
                view.setChannelLogo(logoUrl);
            }
        }
    }

    /**
     * A screen without a show id or without a channel that has a non-empty cid is not reported.
     * The path is built from the show id, the channel cid and titleOf.
     */
    private void trackScreenOnce(
            ProgramInfo programInfo, RecordingInfo recordingInfo, ChannelData channelData) {
        if (!screenTracked
                && showId != null
                && channelData != null
                && !TextUtils.isEmpty(channelData.getCid())) {
            analyticsTracker.trackScreen(Tracking.Screen.programInfo,
                    RecallPolicy.buildPath(showId, channelData.getCid(), titleOf(programInfo, recordingInfo)));
            screenTracked = true;
        }
    }

    @Override
    public void setIconVisibility(int visibility) {
        RecordingIconView container = (DetailView) getView();
        if (container != null) {
            container.setIconVisibility(visibility);
        }
    }

    @Override
    public void setIconFont(int icon) {
        RecordingIconView container = (DetailView) getView();
        if (container != null) {
            container.setIconFont(icon);
        }
    }

    @Override
    public void setHintVisibility(int visibility) {
        RecordingHintView container =
                (DetailView) getView();
        if (container != null) {
            container.setHintVisibility(visibility);
        }
    }

    @Override
    public void setHintText(CharSequence recordingPausedText) {
        RecordingHintView container =
                (DetailView) getView();
        if (container != null) {
            container.setHintText(recordingPausedText);
        }
    }

    @Override
    public void setQualityText(CharSequence recordingLiveText) {
        RecordingQualityView container =
                (DetailView) getView();
        if (container != null) {
            container.setQualityText(recordingLiveText);
        }
    }

    /**
     * Also records whether the button is shown, which is true only for View.VISIBLE.
     */
    @Override
    public void setRecordingButtonVisibility(int visibility) {
        DetailView container = (DetailView) getView();
        if (container != null) {
            container.setRecordingButtonVisibility(visibility);
            container.setRecordingButtonShown(visibility == View.VISIBLE);
        }
    }

    @Override
    public void setRecordingButtonText(int name) {
        DetailView container = (DetailView) getView();
        if (container != null) {
            container.setRecordingButtonText(name);
        }
    }

    @Override
    public void setRecordingButtonIconFont(int icon) {
        DetailView container = (DetailView) getView();
        if (container != null) {
            container.setRecordingButtonIconFont(icon);
        }
    }

    @Override
    public void setRecordingButtonActivated(boolean activated) {
        DetailView container = (DetailView) getView();
        if (container != null) {
            container.setRecordingButtonActivated(activated);
        }
    }

    public void hidePlayIcon() {
        DetailView container = (DetailView) getView();
        if (container != null) {
            container.setPlayIconVisibility(View.GONE);
        }
    }

    /**
     * ExpirationView's visibility is routed to the expiration views; setButtonVisibility reuses
     * this method.
     */
    @Override
    public void setVisibility(int visibility) {
        DetailView container = getView();
        if (container != null) {
            container.setExpirationVisibility(visibility);
        }
    }

    public void setExpirationColor(int color) {
        DetailView container = getView();
        if (container != null) {
            container.setExpirationColor(color);
        }
    }

    @Override
    public void setText(CharSequence text) {
        DetailView container = getView();
        if (container != null) {
            container.setExpirationText(text);
        }
    }

    /**
     * The value is passed on as a visibility. The shown flag is true only for 0, which is
     * View.VISIBLE.
     */
    public void setRecordingStatusVisibility(int errorResourceId) {
        DetailView container = getView();
        if (container != null) {
            container.setRecordingStatusVisibility(errorResourceId);
            container.setRecordingStatusShown(errorResourceId == 0);
        }
    }

    /**
     * The session supplies recallSeconds, so a change can alter the recall hint; the whole screen
     * is rerendered.
     */
    @Override
    public void onSessionChanged() {
        updateViews();
    }

    @Override
    public void onRelease(String controllerId) {}

    /**
     * Returning false leaves back handling to the host.
     */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onIntermediateImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo) {

    }

    @Override
    public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
    }

    @Override
    public void onFailure(String id, Throwable error) {
        // imageSet stays true after a failure, so updateImage tries no fallback source.
        hideImage();
    }

    @Override
    public void onSubmit(String id, Object imageInfo) {
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable error) {
    }
    /**
     * Data is loaded once the views exist, unless the enter animation still runs; then
     * onEnterAnimationReset loads it when the animation has ended.
     */
    void onViewCreated() {
        // With a null view neither branch runs, and no data loads.
        DetailView view = getView();
        if (view != null && !view.isEnterAnimationPending()) {
            loadData();
        } else if (view != null) {
            // The views are ready: the host may start an enter transition it postponed, whose end loads the data.
            view.navigateBack();
        }
    }

    void onEnterAnimationReset() {
        loadData();
    }

    /**
     * Reruns all of loadData, including the show lookup and the favourites check.
     */
    void retry() {
        loadData();
    }

    void onHeaderClicked() {
        // A header tap starts mini playback of the programme or video.
        playPlayback();
    }

    void onCloseClicked() {
        close();
    }

    void onExpirationStatusClicked() {
        showExpirationInfo();
    }

    void onRecordingStatusClicked() {
        showSdQualityInfo();
    }

    void onRecordClicked() {
        trackRecordClick();
    }

    @Override
    public void setQualityVisibility(int visibility) {
        RecordingQualityView container = getView();
        if (container != null) {
            container.setQualityVisibility(visibility);
        }
    }

    /**
     * The expiration button and its text are shown and hidden together, through one view call.
     */
    @Override
    public void setButtonVisibility(int visibility) {
        setVisibility(visibility);
    }

    /**
     * The hint is the recording status line.
     */
    @Override
    public boolean isHintShown() {
        // Reports false when no view is attached.
        DetailView container = getView();
        return container != null && container.getRecordingStatusVisibility() == View.VISIBLE;
    }

    /**
     * The expired text has already been set through setText; the detail screen shows nothing more.
     */
    @Override
    public void showExpired() {
    }
}
