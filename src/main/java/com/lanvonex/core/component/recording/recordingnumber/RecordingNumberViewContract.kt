/*
 * Receives each new view state from the presenter to render.
 */
package com.lanvonex.core.component.recording.recordingnumber

interface RecordingNumberViewContract {
    fun setViewState(viewState: RecordingNumberViewState)
}
