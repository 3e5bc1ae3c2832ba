/*
 * View contract that CastController drives: switching between the controls and the PIN alert,
 * passing PIN input on, opening the cast dialog and taking the states the presenter computes.
 */
package com.lanvonex.mobile.views.castcontroller

import app.feature.youthpin.BaseWatchIntent
import com.lanvonex.core.component.player.PlayerControlStreamInfoViewState
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerState

interface CastControllerScreen {
    fun showControls()
    fun showPinAlert()
    fun handlePinInput(pinInputState: BaseWatchIntent)
    fun hideControls()
    fun hidePinAlert()
    fun release()
    fun showCastDialog()

    // What is cast, its play/pause state, the user's actions and the bar's visibility.
    var playerControlStreamInfoViewState: PlayerControlStreamInfoViewState
    var playerControlButtonViewState: PlayerControlsViewState
    /**
     * Set in CastController.setView; the buttons invoke it with the MediaPlayerState they map to.
     */
    var playerActionListener: ((MediaPlayerState) -> Unit)?
    fun setVisibility(visibility: Int)
}
