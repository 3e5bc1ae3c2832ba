/*
 * Callbacks a recording presenter uses to show or hide the icon, set it by resource ID and report
 * the recording state.
 */
package com.lanvonex.core.views.live

import app.recording.series.RecordingState

interface RecordingStatusLiveIconView {

    fun showIcon()

    fun hideIcon()

    fun setRecordingStateIconResId(recordingStateIconResId: Int)

    fun setRecordingViewState(recordingViewState: RecordingState)
}
