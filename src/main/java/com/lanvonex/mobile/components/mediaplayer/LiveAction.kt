package com.lanvonex.mobile.components.mediaplayer

/**
 * Player control action sent by PlayerControlView; singleton, so == works.
 */
object LiveAction: MediaPlayerState()
