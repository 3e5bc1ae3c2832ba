/*
 * Defaults give text only, with the donut hidden at 0 progress.
 */
package com.lanvonex.core.component.recording.recordingnumber

data class RecordingNumberViewState(
    val text: String,
    val progressMax: Int = 0,
    val progress: Float = 0f,
    val progressVisible: Boolean = false
)
