/*
 * Player state case declared as a class, so each instance is distinct.
 */
package com.lanvonex.mobile.components.mediaplayer

class DismissedState: MediaPlayerState()
