/*
 * Singleton player state case with no data, compared by identity.
 */
package com.lanvonex.mobile.components.mediaplayer

object ErrorState: MediaPlayerState()
