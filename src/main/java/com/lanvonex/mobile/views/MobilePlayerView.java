package com.lanvonex.mobile.views;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import app.ads.AdsPresenter;
import app.base.DefaultAppConfig;
import app.base.StreamSettingsCache;
import app.cast.CastStatus;
import app.channel.FavoritesLoader;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataRepository;
import app.feature.youthpin.WatchIntentListener;
import app.feature.youthpin.YouthPinPresenter;
import app.language.LanguageResolver;
import app.player.api.PlaybackSession;
import app.player.api.PlayerControl;
import app.player.host.AdState;
import app.player.host.Playable;
import app.prefs.SessionStore;
import app.shared.core.pin.PinRequest;
import app.recording.series.RecordingPresenter;
import app.util2.DialogHelper;
import app.util2.NetworkMonitor;
import app.util2.PictureInPictureHelper;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.VersionChecker;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.component.player.PlayerControlViewStateProvider;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.PlayerInfoStateFactory;
import com.lanvonex.core.model.watchintent.WatchIntent;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.ViewExtensionsKt;
import com.lanvonex.core.views.AbstractPlayerView;
import com.lanvonex.core.views.BasePlayerView;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.ViewProgress;
import com.lanvonex.core.views.VpView;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingPresenter;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView;
import com.lanvonex.mobile.components.mediaplayer.PlayerControllerListener;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.settopbox.RemotePlaybackController;
import com.lanvonex.mobile.settopbox.SetTopBoxPlayer;
import com.lanvonex.mobile.views.channelselect.PlayerStateFactory;
import com.lanvonex.mobile.views.channelselect.StreamSelector;
import com.lanvonex.mobile.views.channelselect.StreamSelectorRouter;
import com.lanvonex.mobile.views.zapping.viewpager.ZappingPagerAdapter;
import com.lanvonex.mobile.views.zapping.viewpager.ZappingPagerController;
import com.lanvonex.mobile.views.zapping.viewpager.ZappingViewPager;
import kotlin.Unit;

/**
 * The phone player view, the concrete AbstractPlayerView that MobilePlayerFragment shows
 * (synthetic id mobilePlayerView in fragment_vp). Its children (video surface, controls, zapping
 * pager, branding-day ad slot) come from the layout through MobilePlayerView_ViewBinding.
 *
 * The fragment hands over every collaborator through the setters below and then calls initViews(),
 * which binds the children and configures the controls; initialize() then gives the local player
 * (lanvonexPlayerControl) its render target, the VpView, and registers this view for the player's
 * streaming callbacks. release() undoes both.
 */
public class MobilePlayerView extends AbstractPlayerView implements PlayerControllerListener, AdsPresenter.AdHost {

    /**
     * Implemented by the activity that hosts the player fragment.
     */
    public interface MobilePlayerViewListener {
        boolean isFullscreen();

        void onLoading();

        void onChannelSelected(String channelId);

        void onPlayerErrorShown();
    }

    // Filled by MobilePlayerView_ViewBinding.
    MobileVideoControllerView mobileVideoControllerView;
    VpView videoPlayerView;
    ConstraintLayout fragmentRootLayout;
    RelativeLayout videoPlayerAnchor;
    FrameLayout brandingDayAdContainer;
    ZappingViewPager zapViewPager;

    private Unbinder unbinder;
    private boolean playerAttached;
    /** The full-screen mode last given to the controls. */
    private boolean fullscreen;

    private SessionStore sessionPrefs;
    private StreamSettingsCache streamSettingsCache;
    private CastHelper castHelper;
    private SetTopBoxPlayer setTopBoxPlayer;
    private AnalyticsTracker trackingHelper;
    private NetworkMonitor connectivityProvider;
    private StringResolver stringProvider;
    private FavoritesLoader channelsDataProvider;
    private ChannelDataRepository channelsDataSource;
    private DialogHelper alertDialogProvider;
    private EasyCastManager easycastManager;
    private CastStateManager castCoordinator;
    private CastStatus castWrapper;
    private EasycastOnboardingPresenter easycastOnboardingPresenter;
    private PlayerControlViewStateProvider playerControlViewStateProvider;
    private PlayerInfoStateFactory playerControlStreamInfoViewStateProvider;
    private RemotePlaybackController playbackOrchestrator;
    private StreamSelectorRouter zappingFacade;
    private PlayerStateFactory programBaseInfoMapper;
    private AdsPresenter brandingDayAdPresenter;
    private WatchIntentFactory watchIntentFactory;
    private DefaultAppConfig variant;
    private LanguageResolver languageProvider;
    private VersionChecker androidOSProvider;
    private PictureInPictureHelper pictureInPictureProvider;
    private ThumbnailUrlBuilder zapiImageUrlFactory;
    private ChannelLogoUrlBuilder channelLogoUriFactory;
    private MobileVideoControllerPresenter mobileVideoControllerPresenter;
    private ProgramRecordingPresenter mobileRecordingPresenter;
    private YouthPinPresenter youthPinPresenter;
    private RecordingSnackbar snackBarProvider;
    private MobilePlayerViewListener mobilePlayerViewListener;
    private WatchIntentListener onPinProtectionListener;

    public MobilePlayerView(Context context) {
        super(context);
    }

    public MobilePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobilePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds the children and hands the controls their collaborators. Called once, after every
     * setter.
     */
    public void initViews() {
        unbinder = ButterKnife.bind(this);
        mobileVideoControllerView.setMobileVideoControllerPresenter(mobileVideoControllerPresenter);
        mobileVideoControllerView.setAlertDialogProvider(alertDialogProvider);
        mobileVideoControllerView.setAndroidOSProvider(androidOSProvider);
        mobileVideoControllerView.setSnackBarProvider(snackBarProvider);
        mobileVideoControllerView.setYouthPinPresenter(youthPinPresenter);
        mobileVideoControllerView.setOnPinProtectionListener(onPinProtectionListener);
        if (getToastProvider() != null) {
            mobileVideoControllerView.setToastProvider(getToastProvider());
        }
        mobileVideoControllerView.setListener(this);
        mobileVideoControllerView.setVideoControllerListener(this);
        initZapping();
    }

    /**
     * Joins the zapping pager: the adapter pages through the local player's channel list, the
     * controller turns a settled swipe into a channel selection 250 ms later, which plays that
     * channel live. Each new channel list centres the pager on the channel playing.
     */
    private void initZapping() {
        StreamSelector selector = zappingFacade.getLocalPlayerDataSourceSelector();
        ZappingPagerAdapter adapter = new ZappingPagerAdapter(selector, programBaseInfoMapper, zapiImageUrlFactory);
        ZappingPagerController controller = new ZappingPagerController(adapter, selector, new DelayedRunner());
        controller.setListener(new ZappingPagerController.ChannelSelectionListener() {
            @Override
            public void onChannelSelected(ChannelData channelData) {
                MobilePlayerView.this.onChannelSelected(channelData.getCid(), Tracking.Screen.mobilePlayer);
                if (mobilePlayerViewListener != null) {
                    mobilePlayerViewListener.onChannelSelected(channelData.getCid());
                }
            }

            @Override
            public void onScrollStarted() {
            }
        });
        adapter.setReadyCallback(() -> {
            selectZappingChannel(getCurrentChannel());
            return Unit.INSTANCE;
        });
        zapViewPager.setAdapter(adapter);
        zapViewPager.setListener(controller);
    }

    /**
     * Centres the pager on the channel played (none for playables without a channel).
     */
    private void selectZappingChannel(@Nullable ChannelData channel) {
        if (channel != null) {
            zapViewPager.selectChannel(channel);
        }
    }

    /**
     * Connects the local player: the VpView becomes its render target and this view receives its
     * streaming callbacks.
     */
    public void initialize() {
        if (playerAttached) {
            return;
        }
        getLanvonexPlayerControl().setView(videoPlayerView);
        getLanvonexPlayerControl().addListener(this);
        if (getLanvonexPlayerControl() instanceof PlayerControl) {
            mobileVideoControllerView.setPlayerControl((PlayerControl) getLanvonexPlayerControl());
            // The controls' presenter hears the player's state changes (buffering, prepared, errors).
            ((PlayerControl) getLanvonexPlayerControl()).addListener(mobileVideoControllerView.getPlayerStateListener());
        }
        // The set-top box tells when its route is picked.
        setTopBoxPlayer.addContentListener(setTopBoxListener);
        playerAttached = true;
    }

    public void release() {
        cancelContinuousRecall();
        brandingDayAdPresenter.onDestroy();
        if (playerAttached) {
            getLanvonexPlayerControl().removeListener(this);
            if (getLanvonexPlayerControl() instanceof PlayerControl) {
                ((PlayerControl) getLanvonexPlayerControl()).removeListener(mobileVideoControllerView.getPlayerStateListener());
            }
            playbackOrchestrator.removeListener(mobileVideoControllerView.getPlayerStateListener());
            setTopBoxPlayer.removeContentListener(setTopBoxListener);
            playerAttached = false;
        }
        if (mobileVideoControllerView != null) {
            mobileVideoControllerView.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void showLoading() {
        mobileVideoControllerView.showLoading();
    }

    public void start() {
        mobileVideoControllerView.resetControls();
    }

    /**
     * Leaving the screen (not for picture-in-picture, not while casting) stops the local player and keeps what it
     * played, where and whether it played, for the rewatch of the next start (PlayerHostPresenter.resumeAt). With
     * nothing played here (e.g. just after casting stopped, which kept the remote state) the kept state stays.
     */
    public void pause() {
        mobileVideoControllerView.stopPlayer();
        brandingDayAdPresenter.onPause();
        if (!pictureInPictureProvider.isInPipMode() && !castCoordinator.isPlayerCasting() && !castCoordinator.isConnected()) {
            if (getWatchManager().getPlayable() != null) {
                playbackOrchestrator.logPlaybackState(getWatchManager().getPlayable(),
                        getLanvonexPlayerControl().getCastStreamType(), getLanvonexPlayerControl().isPlaying());
            }
            detach();
        }
    }

    public void resume() {
        mobileVideoControllerView.resumePlayer();
        brandingDayAdPresenter.onResume();
    }

    public void resetPlayback() {
        cancelContinuousRecall();
        mobileVideoControllerView.reset();
    }

    /**
     * Plays the intent through watch unless the playable still running is that very request; then
     * the fallback only keeps its channel selected. (BasePlayerView.isPlaybackBlocked is the
     * controls' jump-to-live action, not a check, so it is no gate here.)
     */
    public void playWatchIntentWithFallback(WatchIntentParams watchIntentParams, @Nullable Playable playable,
                                            Callback watch, Callback fallback) {
        if (playable != null && playable.isActive() && watchIntentParams.equals(playable.getWatchIntentParams())) {
            fallback.onSelected();
        } else {
            watch.onSelected();
        }
    }

    /**
     * In full screen the programme strip (the zapping pager) is hidden, so that the video fills the screen.
     */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        mobileVideoControllerView.setFullScreenControls(fullscreen);
        brandingDayAdPresenter.onFullscreenChanged(fullscreen);
        zapViewPager.setVisibility(fullscreen ? GONE : VISIBLE);
    }

    public void updateFullscreen(boolean fullscreen) {
        setFullscreen(fullscreen);
    }

    public void showOverlay() {
        mobileVideoControllerView.showControls();
    }

    /**
     * Hides the controls as the presenter's timer does.
     */
    public void hideOverlay() {
        mobileVideoControllerPresenter.onRecordingToggled(false);
    }

    public void toggleOverlay() {
        if (mobileVideoControllerView.isControlsShown()) {
            hideOverlay();
        } else {
            showOverlay();
        }
    }

    // region AbstractPlayerView

    /**
     * The branding-day ad presenter goes with the view presenter: it gets this view as its ad host, hears cast
     * route changes while attached, and learns the full-screen state and the orientation flags of the resources.
     */
    @Override
    public void attachPresenter() {
        super.attachPresenter();
        brandingDayAdPresenter.setView(this);
        brandingDayAdPresenter.onStart();
        brandingDayAdPresenter.onFullscreenChanged(isFullScreen());
        brandingDayAdPresenter.refreshAdForBranding();
        // The EasyCast onboarding hears route changes while attached; its playback step may show once a playable plays.
        easycastOnboardingPresenter.setCallback(() -> getWatchManager().getPlayable() != null);
    }

    @Override
    public void detachPresenter() {
        easycastOnboardingPresenter.setCallback(null);
        brandingDayAdPresenter.onStop();
        super.detachPresenter();
    }

    /**
     * The playable the host delivered goes to the controls (super) and then to the player that
     * shows it: the selected cast route through the orchestrator, else the local player. The local
     * player takes it as its reloads do (second argument false: ads attached; third true: plays
     * when prepared), at the playable's own start position. The controls and the view's presenter then drive
     * that player (onChannelSelected binds it, as the local player binds itself when it attaches its renderer).
     */
    @Override
    public void bindPlayable(Playable playable) {
        super.bindPlayable(playable);
        boolean casting = castCoordinator != null && (castCoordinator.isPlayerCasting() || castCoordinator.isConnected());
        PlayerControl player;
        if (casting) {
            playbackOrchestrator.play(playable, true, playable.getPosition(), null);
            player = playbackOrchestrator.getRemotePlayer();
            player.addListener(mobileVideoControllerView.getPlayerStateListener());
        } else {
            getLanvonexPlayerControl().loadAt(playable, false, true, playable.getPosition(), null);
            playbackOrchestrator.removeListener(mobileVideoControllerView.getPlayerStateListener());
            player = (PlayerControl) getLanvonexPlayerControl();
        }
        mobileVideoControllerView.setPlayerControl(player);
        mobileVideoControllerView.setSourceType(casting ? PlaybackSession.SourceType.CAST : PlaybackSession.SourceType.LOCAL);
        onChannelSelected(player);
        selectZappingChannel(getWatchManager().getStreamInfo(playable));
        // A playable is playing: the branding-day ad may show beside it (AdsPresenter: playing = true).
        brandingDayAdPresenter.refreshAdForFullscreen();
        // Playback starts: the onboarding's playback step may show now.
        easycastOnboardingPresenter.refresh();
    }

    /**
     * The set-top box's route was picked (its player reset for it): the playable playing here moves to the box.
     */
    private final SetTopBoxPlayer.ContentListener setTopBoxListener = new SetTopBoxPlayer.ContentListener() {
        @Override
        public void onReset() {
            Playable playable = getWatchManager().getPlayable();
            if (playable != null && castCoordinator.isConnected() && getLanvonexPlayerControl().isPlaying()) {
                detach();
                bindPlayable(playable);
            }
        }

        @Override public void onLoadStarted() { }
        @Override public void onStreamEnded() { }
        @Override public void onResumed() { }
        @Override public void onStreamChanged(Playable playable) { }
    };

    @Nullable
    @Override
    protected ChannelData getCurrentChannel() {
        return getWatchManager().getStreamInfo(getWatchManager().getPlayable());
    }

    @Override
    public RecordingPresenter<?> getRecordingPresenter() {
        return mobileRecordingPresenter;
    }

    @Override
    protected void showPlayerError() {
        mobileVideoControllerView.showPlayerError();
        if (mobilePlayerViewListener != null) {
            mobilePlayerViewListener.onPlayerErrorShown();
        }
    }

    /**
     * A watch intent handed back after the youth PIN prompt was dismissed: it stays locked.
     */
    @Override
    public void onWatchIntent(WatchIntent watchIntent) {
        mobileVideoControllerView.setPinRequiredOrLocked(true);
    }

    @Override
    public void onPlayerReady() {
        mobileVideoControllerView.hideError();
    }

    @Override
    public void onStreamError(@Nullable AdState adState) {
        showPlayerError();
    }

    @Override
    public void onZapiError(ZapiException zapiException) {
        showPlayerError();
    }

    @Override
    public void onPlayerError() {
        showPlayerError();
    }

    @Override
    protected void setToastProviderInstance(ToastFactory toastFactory) {
        if (mobileVideoControllerView != null) {
            mobileVideoControllerView.setToastProvider(toastFactory);
        }
    }

    @Override
    protected BasePlayerView<?> getVideoControllerView() {
        return mobileVideoControllerView;
    }

    @Override
    public void onCastClicked() {
        easycastManager.showCastDialog(getContext());
    }

    // endregion

    // region StreamingListener (the VpView shows the ad and track state itself)

    @Override
    public void onSeekStart() {
    }

    @Override
    public void onSeekEnd() {
    }

    @Override
    public void onExitFullscreen() {
    }

    @Override
    public void onMute() {
    }

    @Override
    public void onFullscreen() {
    }

    /**
     * The ad cue points of the loaded ads, shown as markers on the seek bar.
     */
    @Override
    public void onBitratesChanged(List<Float> bitrates) {
        mobileVideoControllerView.setSeekPositions(bitrates);
    }

    // endregion

    // region PlayerControllerListener (the controls' presenter reports here; set in initViews)

    /**
     * The fullscreen tap: full screen is the host's landscape (MobilePlayerViewListener.isFullscreen), so the tap asks
     * the activity for landscape, or, in the full screen last set (the host's), for portrait, which leaves it.
     */
    @Override
    public void onViewHidden() {
        ViewExtensionsKt.getActivity(this).setRequestedOrientation(fullscreen
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * The picture-in-picture tap.
     */
    @Override
    public void onStopped() {
        pictureInPictureProvider.enterPip();
    }

    @Override
    public boolean isFullScreen() {
        return mobilePlayerViewListener != null && mobilePlayerViewListener.isFullscreen();
    }

    /**
     * While the youth PIN prompt covers the controls, the presenter neither refreshes nor shows them.
     */
    @Override
    public boolean isInteractionBlocked() {
        return mobileVideoControllerView.isYouthPinShown();
    }

    @Override
    public void setAdCues(NormalizedAdCues adCues) {
        mobileVideoControllerView.setAdCues(adCues);
    }

    /**
     * The close tap, or the end of the stream (MobileVideoControllerPresenter.stopAndDetach): the controls' reset
     * has already stopped the watch (onDismiss); the local player stops too, saving its position.
     */
    @Override
    public void detach() {
        getLanvonexPlayerControl().stop();
    }

    // The controls show their own view state, progress and playback events; nothing more to do here.

    @Override
    public void setViewState(PlayerControlsViewState viewState) {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onSubscribe() {
    }

    @Override
    public void onSubscribeRecording() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public void setViewProgress(ViewProgress progress) {
    }

    @Override
    public void onPinCountdownFinished(PinRequest pinRequest) {
    }

    // endregion

    // region AdsPresenter.AdHost (the branding-day ad slot below the zapping pager)

    @Override
    public boolean canShowAd() {
        return brandingDayAdContainer != null;
    }

    @Nullable
    @Override
    public ConstraintLayout getVideoPlayerRootLayout() {
        return fragmentRootLayout;
    }

    /**
     * The ad view being loaded takes the ad slot.
     */
    @Override
    public void attachAdView(PublisherAdView adView) {
        brandingDayAdContainer.removeAllViews();
        brandingDayAdContainer.addView(adView);
    }

    /**
     * A loaded ad spans the root's width; the presenter then fits the pager above it.
     */
    @Override
    public void layoutAdView(@Nullable PublisherAdView adView, int rootViewWidth, int rootViewHeight) {
        if (adView != null) {
            adView.setLayoutParams(new FrameLayout.LayoutParams(rootViewWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    // endregion

    // region collaborators

    public void setSessionPrefs(SessionStore sessionPrefs) {
        this.sessionPrefs = sessionPrefs;
    }

    public void setStreamSettingsCache(StreamSettingsCache streamSettingsCache) {
        this.streamSettingsCache = streamSettingsCache;
    }

    public void setCastHelper(CastHelper castHelper) {
        this.castHelper = castHelper;
    }

    public void setSetTopBoxPlayer(SetTopBoxPlayer setTopBoxPlayer) {
        this.setTopBoxPlayer = setTopBoxPlayer;
    }

    public void setTrackingHelper(AnalyticsTracker trackingHelper) {
        this.trackingHelper = trackingHelper;
    }

    public void setConnectivityProvider(NetworkMonitor connectivityProvider) {
        this.connectivityProvider = connectivityProvider;
    }

    public void setStringProvider(StringResolver stringProvider) {
        this.stringProvider = stringProvider;
    }

    public void setChannelsDataProvider(FavoritesLoader channelsDataProvider) {
        this.channelsDataProvider = channelsDataProvider;
    }

    public void setChannelsDataSource(ChannelDataRepository channelsDataSource) {
        this.channelsDataSource = channelsDataSource;
    }

    public void setAlertDialogProvider(DialogHelper alertDialogProvider) {
        this.alertDialogProvider = alertDialogProvider;
    }

    public void setEasycastManager(EasyCastManager easycastManager) {
        this.easycastManager = easycastManager;
    }

    public void setCastCoordinator(CastStateManager castCoordinator) {
        this.castCoordinator = castCoordinator;
    }

    public void setCastWrapper(CastStatus castWrapper) {
        this.castWrapper = castWrapper;
    }

    public void setEasycastOnboardingPresenter(EasycastOnboardingPresenter easycastOnboardingPresenter) {
        this.easycastOnboardingPresenter = easycastOnboardingPresenter;
    }

    public void setPlayerControlViewStateProvider(PlayerControlViewStateProvider playerControlViewStateProvider) {
        this.playerControlViewStateProvider = playerControlViewStateProvider;
    }

    public void setPlayerControlStreamInfoViewStateProvider(PlayerInfoStateFactory playerControlStreamInfoViewStateProvider) {
        this.playerControlStreamInfoViewStateProvider = playerControlStreamInfoViewStateProvider;
    }

    public void setPlaybackOrchestrator(RemotePlaybackController playbackOrchestrator) {
        this.playbackOrchestrator = playbackOrchestrator;
    }

    public void setZappingFacade(StreamSelectorRouter zappingFacade) {
        this.zappingFacade = zappingFacade;
    }

    public void setProgramBaseInfoMapper(PlayerStateFactory programBaseInfoMapper) {
        this.programBaseInfoMapper = programBaseInfoMapper;
    }

    public void setBrandingDayAdPresenter(AdsPresenter brandingDayAdPresenter) {
        this.brandingDayAdPresenter = brandingDayAdPresenter;
    }

    public void setWatchIntentFactory(WatchIntentFactory watchIntentFactory) {
        this.watchIntentFactory = watchIntentFactory;
    }

    public void setVariant(DefaultAppConfig variant) {
        this.variant = variant;
    }

    public void setLanguageProvider(LanguageResolver languageProvider) {
        this.languageProvider = languageProvider;
    }

    public void setAndroidOSProvider(VersionChecker androidOSProvider) {
        this.androidOSProvider = androidOSProvider;
    }

    public void setPictureInPictureProvider(PictureInPictureHelper pictureInPictureProvider) {
        this.pictureInPictureProvider = pictureInPictureProvider;
    }

    public void setZapiImageUrlFactory(ThumbnailUrlBuilder zapiImageUrlFactory) {
        this.zapiImageUrlFactory = zapiImageUrlFactory;
    }

    public void setChannelLogoUriFactory(ChannelLogoUrlBuilder channelLogoUriFactory) {
        this.channelLogoUriFactory = channelLogoUriFactory;
    }

    public void setMobileVideoControllerPresenter(MobileVideoControllerPresenter mobileVideoControllerPresenter) {
        this.mobileVideoControllerPresenter = mobileVideoControllerPresenter;
    }

    public void setMobileRecordingPresenter(ProgramRecordingPresenter mobileRecordingPresenter) {
        this.mobileRecordingPresenter = mobileRecordingPresenter;
    }

    public void setYouthPinPresenter(YouthPinPresenter youthPinPresenter) {
        this.youthPinPresenter = youthPinPresenter;
    }

    public void setSnackBarProvider(RecordingSnackbar snackBarProvider) {
        this.snackBarProvider = snackBarProvider;
    }

    public void setMobilePlayerViewListener(MobilePlayerViewListener mobilePlayerViewListener) {
        this.mobilePlayerViewListener = mobilePlayerViewListener;
    }

    public void setOnPinProtectionListener(WatchIntentListener onPinProtectionListener) {
        this.onPinProtectionListener = onPinProtectionListener;
    }

    // endregion
}
