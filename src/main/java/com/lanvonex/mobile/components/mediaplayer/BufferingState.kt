/*
 * Stateless singleton case of the sealed MediaPlayerState, carrying no data.
 */
package com.lanvonex.mobile.components.mediaplayer

object BufferingState: MediaPlayerState()
