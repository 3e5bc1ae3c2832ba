/*
 * Hosts a MobilePlayerView inside a PlayerHostFragment and feeds it both its collaborators and the
 * lifecycle. The component injects the fields in onHubContentTypeSelected, and onViewCreated hands
 * each one to the view before initViews. onActivityCreated then initializes the view, and start,
 * resume, pause and release follow the fragment's callbacks. The host activity must implement
 * PlayerViewListener, and it is held only between attach and detach. playWatchIntent sends
 * timeshift intents straight to the host presenter and lets the view try the others first, with
 * fallbacks.
 */
package com.lanvonex.mobile.fragments

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import app.base.DefaultAppConfig
import app.base.StreamSettingsCache
import app.cast.CastStatus
import app.channel.FavoritesLoader
import app.channel.data.ChannelDataRepository
import app.di.component.MainComponent
import app.ads.AdsPresenter
import app.feature.youthpin.YouthPinPresenter
import app.fragment.FragmentMarker
import app.player.host.Playable as IPlayable
import app.player.host.PlayerHostFragment
import app.prefs.SessionStore
import app.util2.NetworkMonitor
import app.util2.PictureInPictureHelper
import app.util2.RecordingSnackbar
import app.util2.StringResolver
import app.util2.VersionChecker
import app.language.LanguageResolver
import com.mnet.player.R
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.component.player.PlayerControlViewStateProvider
import com.lanvonex.core.component.player.PlayerInfoStateFactory
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentFactory
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ThumbnailUrlBuilder
import com.lanvonex.core.util.Tracking
import com.lanvonex.mobile.cast.CastHelper
import com.lanvonex.mobile.cast.CastStateManager
import com.lanvonex.mobile.cast.EasyCastManager
import com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingPresenter
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter
import com.lanvonex.mobile.settopbox.RemotePlaybackController
import com.lanvonex.mobile.settopbox.SetTopBoxPlayer
import com.lanvonex.mobile.views.Callback
import com.lanvonex.mobile.views.MobilePlayerView
import com.lanvonex.mobile.views.channelselect.PlayerStateFactory
import com.lanvonex.mobile.views.channelselect.StreamSelectorRouter
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.android.synthetic.main.fragment_vp.*

public class MobilePlayerFragment : PlayerHostFragment(), FragmentMarker {
    // onViewCreated reads every injected field, so injection must have run by then, or lateinit
    // access throws.
    @Inject
    public lateinit var castCoordinator: CastStateManager

    @Inject
    public lateinit var castWrapper: CastStatus

    @Inject
    public lateinit var easycastOnboardingPresenter: EasycastOnboardingPresenter

    @Inject
    public lateinit var playerControlViewStateProvider: PlayerControlViewStateProvider

    @Inject
    public lateinit var playerControlStreamInfoViewStateProvider: PlayerInfoStateFactory

    @Inject
    public lateinit var playbackOrchestrator: RemotePlaybackController

    @Inject
    public lateinit var zappingFacade: StreamSelectorRouter

    @Inject
    public lateinit var programBaseInfoMapper: PlayerStateFactory

    @Inject
    public lateinit var brandingDayAdPresenter: AdsPresenter

    @Inject
    public lateinit var watchIntentFactory: WatchIntentFactory

    @Inject
    public lateinit var variant: DefaultAppConfig

    @Inject
    public lateinit var languageProvider: LanguageResolver

    @Inject
    public lateinit var androidOSProvider: VersionChecker

    @Inject
    public lateinit var pictureInPictureProvider: PictureInPictureHelper

    @Inject
    public lateinit var mobileRecordingPresenter: ProgramRecordingPresenter

    @Inject
    public lateinit var zapiImageUrlFactory: ThumbnailUrlBuilder

    @Inject
    public lateinit var channelLogoUriFactory: ChannelLogoUrlBuilder

    // get() runs in each onViewCreated, so every new view receives whatever the provider supplies
    // at that moment.
    @Inject
    public lateinit var mobileVideoControllerPresenterProvider: Provider<MobileVideoControllerPresenter>

    @Inject
    public lateinit var youthPinPresenterProvider: Provider<YouthPinPresenter>

    @Inject
    public lateinit var snackBarProvider: RecordingSnackbar

    @Inject
    public lateinit var sessionPrefs: SessionStore

    @Inject
    public lateinit var streamSettingsCache: StreamSettingsCache

    @Inject
    public lateinit var castHelper: CastHelper

    @Inject
    public lateinit var setTopBoxPlayer: SetTopBoxPlayer

    @Inject
    public lateinit var trackingHelper: AnalyticsTracker

    @Inject
    public lateinit var connectivityProvider: NetworkMonitor

    @Inject
    public lateinit var stringProvider: StringResolver

    @Inject
    public lateinit var channelsDataProvider: FavoritesLoader

    @Inject
    public lateinit var channelsDataSource: ChannelDataRepository

    @Inject
    public lateinit var easycastManager: EasyCastManager
    // Set in onAttach and cleared in onDetach; all uses go through ?. so calls made while detached
    // do nothing.
    private var playerViewListener: PlayerViewListener? = null

    protected override fun getLayoutResId(): Int = R.layout.fragment_vp

    // The synthetic lookup yields null when the fragment has no view, which the ?. calls below
    // rely on.
    public override fun getPlayerView(): MobilePlayerView? = mobilePlayerView

    public override fun getTrackingObject(): Tracking.TrackingObject = Tracking.Screen.mobilePlayer

    protected override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {
        fragmentComponent.inject(this)
    }

    // The player view is released here, while the view still exists.
    public override fun releasePlayerView() {
        mobilePlayerView?.release()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews is called only after every setter has run; new collaborators belong above it.
        val mobilePlayer = mobilePlayerView
        mobilePlayer.setSessionPrefs(this.sessionPrefs)
        mobilePlayer.setStreamSettingsCache(this.streamSettingsCache)
        mobilePlayer.setCastHelper(this.castHelper)
        mobilePlayer.setSetTopBoxPlayer(this.setTopBoxPlayer)
        mobilePlayer.setTrackingHelper(this.trackingHelper)
        mobilePlayer.setConnectivityProvider(this.connectivityProvider)
        mobilePlayer.setStringProvider(this.stringProvider)
        mobilePlayer.setChannelsDataProvider(this.channelsDataProvider)
        mobilePlayer.setChannelsDataSource(this.channelsDataSource)
        // alertDialogProvider and toastProvider come from the base class, not from the injections
        // above.
        mobilePlayer.setAlertDialogProvider(this.alertDialogProvider)
        mobilePlayer.toastProvider = this.toastProvider
        mobilePlayer.setEasycastManager(this.easycastManager)
        mobilePlayer.setCastCoordinator(this.castCoordinator)
        mobilePlayer.setCastWrapper(this.castWrapper)
        mobilePlayer.setEasycastOnboardingPresenter(this.easycastOnboardingPresenter)
        mobilePlayer.setPlayerControlViewStateProvider(this.playerControlViewStateProvider)
        mobilePlayer.setPlayerControlStreamInfoViewStateProvider(this.playerControlStreamInfoViewStateProvider)
        mobilePlayer.setPlaybackOrchestrator(this.playbackOrchestrator)
        mobilePlayer.setZappingFacade(this.zappingFacade)
        mobilePlayer.setProgramBaseInfoMapper(this.programBaseInfoMapper)
        mobilePlayer.setBrandingDayAdPresenter(this.brandingDayAdPresenter)
        mobilePlayer.setWatchIntentFactory(this.watchIntentFactory)
        mobilePlayer.setVariant(this.variant)
        mobilePlayer.setLanguageProvider(this.languageProvider)
        mobilePlayer.setAndroidOSProvider(this.androidOSProvider)
        mobilePlayer.setPictureInPictureProvider(this.pictureInPictureProvider)
        mobilePlayer.setZapiImageUrlFactory(this.zapiImageUrlFactory)
        mobilePlayer.setChannelLogoUriFactory(this.channelLogoUriFactory)
        mobilePlayer.setMobileVideoControllerPresenter(this.mobileVideoControllerPresenterProvider.get())
        mobilePlayer.setMobileRecordingPresenter(this.mobileRecordingPresenter)
        mobilePlayer.setYouthPinPresenter(this.youthPinPresenterProvider.get())
        mobilePlayer.setSnackBarProvider(this.snackBarProvider)
        // onAttach runs before onViewCreated, so the host listener is already set here.
        mobilePlayer.setMobilePlayerViewListener(this.playerViewListener)
        mobilePlayer.setOnPinProtectionListener(this)
        // A tap on the video shows the controls, or hides them while they show.
        view.findViewById<View>(R.id.fragment_vp_video).setOnClickListener { togglePlayerOverlay() }
        mobilePlayer.initViews()
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated in the fragment lifecycle, so initialize always follows
        // initViews.
        mobilePlayerView?.initialize()
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement PlayerViewListener.
        this.playerViewListener = context as PlayerViewListener
        // The helper handed to the view enters picture-in-picture only with an attached activity.
        this.pictureInPictureProvider.attachActivity(requireActivity())
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val listener: MobilePlayerView.MobilePlayerViewListener? = this.playerViewListener
        if (listener != null) {
            // Fullscreen state is read from the host activity, so without an attached listener the
            // view keeps its current mode.
            val fullscreen: Boolean = listener.isFullscreen()
            mobilePlayerView?.updateFullscreen(fullscreen)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the fragment take part in the activity's options menu callbacks.
        this.setHasOptionsMenu(true)
    }

    public override fun onDestroy() {
        mobilePlayerView?.release()
        super.onDestroy()
    }

    public override fun onDetach() {
        super.onDetach()
        this.playerViewListener = null
        // Drops the activity reference held by the picture-in-picture helper once the fragment is
        // gone.
        this.pictureInPictureProvider.detachActivity()
    }

    public override fun onLoading() {
        // The view shows its spinner first, then the host is told.
        mobilePlayerView?.showLoading()
        val listener: PlayerViewListener? = this.playerViewListener
        listener?.onLoading()
    }

    public override fun onPause() {
        super.onPause()
        mobilePlayerView?.pause()
    }

    public override fun onResume() {
        super.onResume()
        mobilePlayerView?.resume()
    }

    @TargetApi(26)
    public override fun onStart() {
        super.onStart()
        mobilePlayerView?.start()
        // When the cast coordinator reports ready to cast, resumeAt is skipped and local playback
        // is not resumed by this start.
        if (!this.castCoordinator.isReadyToCast()) {
            this.playerHostPresenter.resumeAt()
        }
    }

    public fun playWatchIntent(watchIntentParams: WatchIntentParams) {
        // The view is reset first, and the playable is captured before the new intent is handled,
        // so the view compares against what was playing before.
        mobilePlayerView?.resetPlayback()
        val playable: IPlayable? = this.watchManager.currentPlayable
        // Timeshift intents bypass the view and its fallbacks.
        if (watchIntentParams is TimeshiftWatchIntentParams) {
            this.playerHostPresenter.watch(watchIntentParams)
        } else {
            val mobilePlayer: MobilePlayerView? = mobilePlayerView
            // The first callback hands the intent to the presenter; the second reports a channel
            // to the host. Which one fires, and when, is the view's choice.
            mobilePlayer?.playWatchIntentWithFallback(watchIntentParams, playable, Callback {
                this.playerHostPresenter.watch(watchIntentParams)
            }, Callback {
                // Reads currentPlayable when the callback fires, not the value captured above;
                // with no playable or channel id nothing is reported.
                this.watchManager.currentPlayable?.channelId?.let { channelId ->
                    this.playerViewListener?.onChannelSelected(channelId)
                }
            })
        }
    }

    // This method and the three overlay methods below are no-ops while there is no view.
    public fun setFullscreen(fullscreen: Boolean) {
        val mobilePlayer: MobilePlayerView? = mobilePlayerView
        mobilePlayer?.setFullscreen(fullscreen)
    }

    public fun showPlayerOverlay() {
        val mobilePlayer: MobilePlayerView? = mobilePlayerView
        mobilePlayer?.showOverlay()
    }

    public fun hidePlayerOverlay() {
        val mobilePlayer: MobilePlayerView? = mobilePlayerView
        mobilePlayer?.hideOverlay()
    }

    public fun togglePlayerOverlay() {
        val mobilePlayer: MobilePlayerView? = mobilePlayerView
        mobilePlayer?.toggleOverlay()
    }

    public companion object {
        /**
         * Takes no arguments; everything arrives through injection and later calls such as
         * playWatchIntent.
         */
        public fun newInstance(): MobilePlayerFragment {
            return MobilePlayerFragment()
        }
    }

    // Adds no members; onAttach casts the host to this type, so activities must implement it by
    // name.
    interface PlayerViewListener : MobilePlayerView.MobilePlayerViewListener
}
