package com.lanvonex.mobile.views.castcontroller

import android.view.View
import app.feature.youthpin.BaseWatchIntent
import app.feature.youthpin.IndexRangeWatchIntent
import app.player.api.PlayerListener
import app.player.host.Playable
import app.schedulers.Schedulers
import app.util2.DefaultTimeoutProvider
import com.lanvonex.core.component.player.ActiveControlState
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.util.Logger
import com.lanvonex.mobile.cast.CastHelper
import com.lanvonex.mobile.cast.controls.CastControls
import com.lanvonex.mobile.components.mediaplayer.BufferingState
import com.lanvonex.mobile.components.mediaplayer.ErrorState
import com.lanvonex.mobile.components.mediaplayer.LoadingState
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerState
import com.lanvonex.mobile.components.mediaplayer.PlayPauseAction
import com.lanvonex.mobile.settopbox.RemotePlaybackController
import com.lanvonex.mobile.settopbox.SetTopBoxPlayer
import com.lanvonex.mobile.views.channelselect.PlayerStateFactory
import io.reactivex.disposables.Disposable

/**
 * Presenter of the cast mini bar (and of the full cast dialog it opens): it listens to CastHelper and to both remote
 * players while its view is set, shows what the remote route in use plays (hidden while nothing is cast) and hands
 * the bar's pause/play, rewind and close to that route's player.
 */
class CastController(
    private val castHelper: CastHelper,
    private val remotePlayback: RemotePlaybackController,
    private val stateFactory: PlayerStateFactory,
    private val epgRepository: EpgCache
) : CastControllerPresenter, CastControls {
    /**
     * Null until setView; calls made before that do nothing.
     */
    private var view: CastControllerScreen? = null

    /** The stream the bar shows its programme for; null while nothing is cast. */
    private var shown: Playable? = null
    private var programLoad: Disposable? = null

    /** The remote players' playback reports (the set-top box has no CastControls): each shows the state anew. */
    private val playerListener = object : PlayerListener {
        override fun onStopped() = refresh()
        override fun onStarted() = refresh()
        override fun onStateChanged(state: Int) = Unit
        override fun onCompleted() = refresh()
        override fun onSeek() = Unit
        override fun onError() = refresh()
        override fun onPrepared() = refresh()
        override fun onPaused() = refresh()
    }

    /** The set-top box's content reports: a new stream, playback resumed and the stream ended show the state anew. */
    private val contentListener = object : SetTopBoxPlayer.ContentListener {
        override fun onLoadStarted() = Unit
        override fun onReset() = Unit
        override fun onStreamEnded() = refresh()
        override fun onResumed() = refresh()
        override fun onStreamChanged(playable: Playable?) = refresh()
    }

    fun setView(view: CastControllerScreen) {
        this.view = view
        view.playerActionListener = ::onPlayerAction
        castHelper.addCastListener(this)
        remotePlayback.addListener(playerListener)
        remotePlayback.addContentListener(contentListener)
        refresh()
    }

    /**
     * The bar's pause button sends BufferingState while playing and ErrorState while paused, the dialog's rewind
     * LoadingState (back by the controls' seek step); the close button sends PlayPauseAction, which stops the
     * remote playback.
     */
    private fun onPlayerAction(action: MediaPlayerState) {
        val remote = remotePlayback.remotePlayer
        when (action) {
            BufferingState -> remote.pause()
            ErrorState -> remote.play()
            LoadingState -> remote.seekTo(remote.getStreamInfo() - DefaultTimeoutProvider.getRetryIntervalMillis())
            PlayPauseAction -> remotePlayback.release()
            else -> Unit
        }
    }

    /** Shows what the remote route in use plays now, or hides the bar when it plays nothing. */
    private fun refresh() {
        val screen = view ?: return
        val playable = remotePlayback.currentMedia
        if (playable == null) {
            shown = null
            screen.setVisibility(View.GONE)
            return
        }
        screen.setVisibility(View.VISIBLE)
        screen.playerControlButtonViewState = PlayerControlsViewState(rewind = ActiveControlState, playPause = ActiveControlState,
            paused = !remotePlayback.remotePlayer.isPlaying(), showOnlyTitle = false, loading = false)
        if (shown?.isSameAs(playable) == true) return
        shown = playable
        programLoad?.dispose()
        programLoad = playable.loadProgramBaseInfo(epgRepository)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribe({ info ->
                view?.playerControlStreamInfoViewState = stateFactory.createPlayerState(info, playable.isLive)
                    .copy(castDeviceName = remotePlayback.currentStreamId)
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
        remotePlayback.removeListener(playerListener)
        remotePlayback.removeContentListener(contentListener)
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
