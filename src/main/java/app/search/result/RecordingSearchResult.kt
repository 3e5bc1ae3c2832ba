/*
 * Describes one recorded-program hit: display text, channel logo, start and end times in
 * milliseconds, a preformatted date string, its RecordingInfo and its RecordingState.
 */
package app.search.result

import android.net.Uri
import app.recording.series.RecordingState
import com.lanvonex.core.model.RecordingInfo

data class RecordingSearchResult(
    val title: String,
    val subtitle: String?,
    val channelLogoUrl: String?,
    val startTimeInMillis: Long,
    val endTimeInMillis: Long,
    val date: String,
    val imageUrl: Uri?,
    val recordingInfo: RecordingInfo,
    val recordingViewState: RecordingState
) : SearchResult()
