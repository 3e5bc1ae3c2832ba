package com.lanvonex.mobile.views.castcontroller

import android.view.View
import app.feature.youthpin.BaseWatchIntent
import app.feature.youthpin.IndexRangeWatchIntent
import app.player.host.Playable
import app.schedulers.Schedulers
import com.lanvonex.core.component.player.ActiveControlState
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.util.Logger
import com.lanvonex.mobile.cast.CastHelper
import com.lanvonex.mobile.cast.controls.CastControls
import com.lanvonex.mobile.components.mediaplayer.BufferingState
import com.lanvonex.mobile.components.mediaplayer.ErrorState
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerState
import com.lanvonex.mobile.components.mediaplayer.PlayPauseAction
import com.lanvonex.mobile.settopbox.RemotePlaybackController
import com.lanvonex.mobile.views.channelselect.PlayerStateFactory
import io.reactivex.disposables.Disposable

/**
 * Presenter of the cast mini bar: it listens to CastHelper while its view is set, shows what the receiver plays
 * (hidden while nothing is cast) and hands the bar's pause/play and close to the cast player.
 */
class CastController(
    private val castHelper: CastHelper,
    private val remotePlayback: RemotePlaybackController,
    private val stateFactory: PlayerStateFactory,
    private val epgRepository: EpgRepository2
) : CastControllerPresenter, CastControls {
    /**
     * Null until setView; calls made before that do nothing.
     */
    private var view: CastControllerScreen? = null

    /** The stream the bar shows its programme for; null while nothing is cast. */
    private var shown: Playable? = null
    private var programLoad: Disposable? = null

    fun setView(view: CastControllerScreen) {
        this.view = view
        view.playerActionListener = ::onPlayerAction
        castHelper.addCastListener(this)
        refresh()
    }

    /**
     * The bar's pause button sends BufferingState while playing and ErrorState while paused; its close button
     * sends PlayPauseAction, which stops the remote playback.
     */
    private fun onPlayerAction(action: MediaPlayerState) {
        when (action) {
            BufferingState -> castHelper.pause()
            ErrorState -> castHelper.play()
            PlayPauseAction -> remotePlayback.release()
            else -> Unit
        }
    }

    /** Shows what the receiver plays now, or hides the bar when it plays nothing. */
    private fun refresh() {
        val screen = view ?: return
        val playable = castHelper.currentStreamInfo
        if (playable == null) {
            shown = null
            screen.setVisibility(View.GONE)
            return
        }
        screen.setVisibility(View.VISIBLE)
        screen.playerControlButtonViewState = PlayerControlsViewState(playPause = ActiveControlState,
            paused = !castHelper.isActive2(), showOnlyTitle = false, loading = false)
        if (shown?.isSameAs(playable) == true) return
        shown = playable
        programLoad?.dispose()
        programLoad = playable.loadProgramBaseInfo(epgRepository)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribe({ info ->
                view?.playerControlStreamInfoViewState = stateFactory.createPlayerState(info, playable.isLive)
                    .copy(castDeviceName = castHelper.castDeviceName)
            }, { Logger.errorWithThrowable("CastController", "programme of the cast stream", it) })
    }

    // CastControls. CastHelper calls these from its session and media-status callbacks, under names that do not
    // say when (hideControls comes with every status update, startCasting with an idle one, stopCasting when the
    // receiver app disconnects, resumeCasting while the session ends): each shows the receiver's state anew.
    override fun onStreamChanged(playable: Playable?) = refresh()
    override fun hideControls() = refresh()
    override fun showControls() = refresh()
    override fun startCasting() = refresh()
    override fun pauseCasting() = refresh()
    override fun resumeCasting() = refresh()
    override fun stopCasting() = refresh()
    override fun seekBackward() = refresh()
    override fun seekForward() = refresh()
    override fun setMuted(isMuted: Boolean) = Unit
    override fun onSessionStarted(wasLaunched: Boolean) = refresh()
    override fun onSessionEnded() = refresh()

    fun showPinPrompt() {
        view?.hideControls()
        view?.showPinAlert()
    }

    fun resumeControls() {
        view?.hidePinAlert()
        view?.showControls()
    }

    override fun release() {
        castHelper.removeCastListener(this)
        programLoad?.dispose()
        view?.release()
    }

    fun showCastDialog() {
        view?.showCastDialog()
    }

    /**
     * Index-range intents first swap the controls for the pin alert and open the dialog. Every
     * intent then reaches the view.
     */
    override fun onStateChanged(pinInputState: BaseWatchIntent) {
        if (pinInputState is IndexRangeWatchIntent) {
            showPinPrompt()
            showCastDialog()
        }

        view?.handlePinInput(pinInputState)
    }
}
