/*
 * Callback interface that receives watch intents on state change and supports release.
 */
package com.lanvonex.mobile.components.mediaplayer

import app.feature.youthpin.BaseWatchIntent

interface MediaPlayerListener {
    fun onStateChanged(watchIntent: BaseWatchIntent)
    fun release()
}
