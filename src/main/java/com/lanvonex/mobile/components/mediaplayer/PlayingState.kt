package com.lanvonex.mobile.components.mediaplayer

/**
 * Singleton player state case with one shared instance and no fields.
 */
object PlayingState: MediaPlayerState()
