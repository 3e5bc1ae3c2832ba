/*
 * Singleton player state case with no data attached.
 */
package com.lanvonex.mobile.components.mediaplayer

object PausedState: MediaPlayerState()
