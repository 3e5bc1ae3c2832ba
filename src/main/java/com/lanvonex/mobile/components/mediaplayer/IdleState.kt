/*
 * Singleton player state case that carries nothing beyond its own type.
 */
package com.lanvonex.mobile.components.mediaplayer

object IdleState: MediaPlayerState()
