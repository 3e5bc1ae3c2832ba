package com.lanvonex.core.component.player

/**
 * A default instance is loading and title-only, with every control EMPTY except infoButton, which
 * starts as a TitledControlState.
 */
data class PlayerControlsViewState(
    val rewind: ControlState = EMPTY,
    val forward: ControlState = EMPTY,
    val playPause: ControlState = EMPTY,
    val switchToLive: ControlState = EMPTY,
    val restart: ControlState = EMPTY,
    val mediaTracks: ControlState = EMPTY,
    val pip: ControlState = EMPTY,
    val fullscreen: ControlState = EMPTY,
    val volume: ControlState = EMPTY,
    val progress: ControlState = EMPTY,
    val controlMode: PlayerMode? = null,
    val paused: Boolean = false,
    val showOnlyTitle: Boolean = true,
    val loading: Boolean = true,
    val remainingTime: ControlState = EMPTY,
    val infoButton: ControlState = TitledControlState(),
)
