/*
 * Pairs optional duration usage with playlist size usage for one display.
 */
package com.lanvonex.core.component.recording.recordingnumber

data class RecordingNumber(
    val recordingDuration: RecordingDuration?,
    val recordingSize: RecordingSize
)
