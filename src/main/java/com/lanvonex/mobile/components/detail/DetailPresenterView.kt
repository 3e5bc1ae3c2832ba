/*
 * Callbacks a detail presenter uses to report loaded content and watch intents, besides completion
 * and playback tracking.
 */
package com.lanvonex.mobile.components.detail

import com.lanvonex.core.model.watchintent.WatchIntentParams

import app.base.OnCompletedListener
import app.details.PlaybackTracker

interface DetailPresenterView: OnCompletedListener, PlaybackTracker {
    fun onContentReady()
    fun onWatchIntent(params: WatchIntentParams)
}
