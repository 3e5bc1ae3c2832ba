/*
 * Sealed root of the player states, so a when over them can cover every case.
 */
package com.lanvonex.mobile.components.mediaplayer

sealed class MediaPlayerState
