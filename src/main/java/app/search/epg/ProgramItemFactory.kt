/*
 * Builds one ShowSearchResult row for a program search hit from the program details, the program
 * info built for it, and optional channel and recording data. URL builders supply the image and
 * logo URIs. The availability checker supplies the channel title and the quality flag, the recall
 * policy supplies the in-window flag, and the recording actions provider supplies the recording
 * state. The start time is rendered by formatDateTime using two shared SimpleDateFormat instances.
 */
package app.search.epg

import android.net.Uri
import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.recording.series.RecordingActionsProvider
import app.search.result.ShowSearchResult
import app.util2.DateFormatter
import app.util2.NetworkMonitor
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.model.ProgramDetails
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.ImageResolution
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * localeProvider is not kept as a field; only its dateFormat is read, once, at construction.
 */
class ProgramItemFactory(
    private val programInfoHelper: RecallPolicy,
    private val zapiImageUrlFactory: ThumbnailUrlBuilder,
    private val connectivityProvider: NetworkMonitor,
    private val channelLogoUriFactory: ChannelLogoUrlBuilder,
    private val channelFieldProvider: ChannelAvailabilityChecker,
    private val recordingViewStateProvider: RecordingActionsProvider,
    localeProvider: DateFormatter
) {
    /**
     * Supplies the date half of formatDateTime's output and is used only inside that synchronized
     * method.
     */
    private val dateFormat: SimpleDateFormat = localeProvider.dateFormat
    /**
     * Pattern and default locale are read once, when the factory is built. SimpleDateFormat
     * instances are not thread-safe, so formatDateTime formats one call at a time (two searches
     * sharing this factory can map their results at once).
     */
    private val timeFormat = SimpleDateFormat(com.lanvonex.core.util.DateFormatter.getTimePattern(), Locale.getDefault())

    /**
     * Arguments map to ShowSearchResult by position. With null channelData the channel title is
     * null and the quality flag falls back to false, while buildLogoUrl still receives the null.
     * The recording state is always asked for with null and two false flags.
     */
    fun createProgramItem(
        programDetails: ProgramDetails,
        programInfo: ProgramInfo,
        channelData: ChannelData?,
        recordingInfo: RecordingInfo?
    ) = ShowSearchResult(
        programDetails.title,
        programDetails.episodeTitle,
        programDetails.startTimeInMillis,
        programDetails.endTimeInMillis,
        programInfo.progress,
        if (programDetails.imageUrl != null) {
            // The null check is on programDetails.imageUrl, but the URI is built from
            // programInfo.imageToken at ImageResolution.ResolutionDetailLow.
            Uri.parse(
                zapiImageUrlFactory.buildImageUrl(
                    programInfo.imageToken,
                    ImageResolution.ResolutionDetailLow
                )
            )
        } else {
            null
        },
        channelData?.let { channelFieldProvider.resolveTitle(it) },
        channelLogoUriFactory.buildLogoUrl(channelData, ChannelData.DIMEN_84_48),
        channelData?.let {
            // Quality availability is checked against whether the network is unmetered at the
            // moment the row is built.
            channelFieldProvider.hasAvailableQuality(
                channelData,
                connectivityProvider.isUnmetered()
            )
        } ?: false,
        programInfo,
        programInfoHelper.isShowInWindow(programInfo),
        formatDateTime(programDetails.startTimeInMillis),
        recordingViewStateProvider.stateForShow(programInfo, channelData, recordingInfo, null, false, false)
    )

    // Formats the start time as "<date>, <time>".
    @Synchronized
    private fun formatDateTime(timestamp: Long): String {
        // Calendar only converts the epoch millisecond timestamp into a Date for the two
        // formatters.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        val date = calendar.time

        return "${dateFormat.format(date)}, ${timeFormat.format(date)}"
    }
}
