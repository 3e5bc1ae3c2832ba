/*
 * Keeps a recording status icon in step with the latest recording view state and the current live
 * interval. Setting a new state, a view update and a live-state change all lead to one refresh,
 * which asks the provider for a status and then shows or hides the icon.
 */
package com.lanvonex.core.views.live

import app.hub.teaser.model.RecordingViewState
import app.recording.series.RecordingActionsProvider
import app.recording.series.RecordingState
import com.lanvonex.core.util.DelayedRunner

class RecordingPresenter(simpleTimer: DelayedRunner, private val recordingViewStateProvider: RecordingActionsProvider) :
        LivePresenter<RecordingStatusLiveIconView>(simpleTimer) {

    private var recordingState = RecordingViewState()

    fun setRecordingState(value: RecordingViewState) {
        this.recordingState = value
        refreshState()
    }

    override fun updateView() {
        refreshState()
    }

    override fun onLiveStateChanged(liveState: LiveState) {
        refreshState()
    }

    private fun refreshState() {
        // Without a current interval both times fall back to -1L, so the provider is still asked
        // for a state before any interval is known.
        val startTimeMs = getCurrentInterval()?.startTimeMs ?: -1L
        val endTimeMs = getCurrentInterval()?.endTimeMs ?: -1L
        val recordingViewState = recordingViewStateProvider.stateFromViewState(recordingState, startTimeMs, endTimeMs, isGzip = false)
        getView()?.setRecordingViewState(recordingViewState)
        val recordingStatus = recordingViewState.status
        if (recordingStatus == null || recordingStatus == RecordingState.RecordingStatus.NONE) {
            getView()?.hideIcon()
        } else {
            getView()?.setRecordingStateIconResId(recordingStatus.icon)
            getView()?.showIcon()
        }
    }
}
