/*
 * Player state case carrying one Int index, with equality by reference.
 */
package com.lanvonex.mobile.components.mediaplayer

class IndexState(val index: Int): MediaPlayerState()
