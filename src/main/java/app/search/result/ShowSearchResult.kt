/*
 * Describes one broadcast program hit with start and end times in milliseconds, a Float progress,
 * channel title and logo, availability, whether it runs now, its ProgramInfo and its
 * RecordingState.
 */
package app.search.result

import android.net.Uri
import app.recording.series.RecordingState
import com.lanvonex.core.model.ProgramInfo

data class ShowSearchResult(
    val title: String,
    val subtitle: String?,
    val startTimeInMillis: Long,
    val endTimeInMillis: Long,
    val progress: Float,
    val imageUrl: Uri?,
    val channelTitle: String?,
    val channelLogoUri: String?,
    val isAvailable: Boolean,
    val programInfo: ProgramInfo,
    val runsNow: Boolean,
    val date: String?,
    val recordingState: RecordingState
) : SearchResult()
