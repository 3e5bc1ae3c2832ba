/*
 * An immutable snapshot of every player control's state plus the pause, loading and title-only
 * flags. Each control defaults to EmptyControlState, except infoButton, which starts as a new
 * TitledControlState. A default instance has loading and showOnlyTitle set to true and controlMode
 * set to null.
 */
package com.lanvonex.core.component.player

data class PlayerControlsViewState(
    val rewind: ControlState = EmptyControlState,
    val forward: ControlState = EmptyControlState,
    val playPause: ControlState = EmptyControlState,
    val switchToLive: ControlState = EmptyControlState,
    val restart: ControlState = EmptyControlState,
    val mediaTracks: ControlState = EmptyControlState,
    val pip: ControlState = EmptyControlState,
    val fullscreen: ControlState = EmptyControlState,
    val volume: ControlState = EmptyControlState,
    val progress: ControlState = EmptyControlState,
    val controlMode: PlayerMode? = null,
    val paused: Boolean = false,
    val showOnlyTitle: Boolean = true,
    val loading: Boolean = true,
    val remainingTime: ControlState = EmptyControlState,
    val infoButton: ControlState = TitledControlState(),
)
