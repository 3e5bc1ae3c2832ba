package com.lanvonex.mobile.components.mediaplayer

/**
 * Player state case wrapping a payload of type Any that cannot be null.
 */
class PayloadState(val payload: Any): MediaPlayerState()
