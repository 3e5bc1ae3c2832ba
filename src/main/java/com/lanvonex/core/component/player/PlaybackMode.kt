/*
 * Player mode whose enabled flag is chosen per instance.
 */
package com.lanvonex.core.component.player

class PlaybackMode(enabled: Boolean) : PlayerMode(enabled)
