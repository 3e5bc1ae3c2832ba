package com.lanvonex.mobile.components.mediaplayer

/**
 * Player state case carrying one Int position value.
 */
class PositionState(val position: Int): MediaPlayerState()
