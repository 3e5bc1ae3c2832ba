/*
 * Pairs a synchronously added recording, if there is one, with a flag for recordings added
 * asynchronously.
 */
package app.recording.series

import com.lanvonex.core.model.RecordingInfo

data class RecordSeriesResult(
    val addedRecordingSync: RecordingInfo?,
    val addedRecordingsAsync: Boolean,
)
