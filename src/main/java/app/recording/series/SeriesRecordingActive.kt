package app.recording.series

import app.adstate.DownloadStateProvider

/**
 * Whether the series of the teaser with teasableId is being recorded; handed to the teaser
 * factories in the download-state slot, so isDownloading is true while the series recording is
 * active.
 */
data class SeriesRecordingActive(
    override val teasableId: String?,
    val isActive: Boolean
) : DownloadStateProvider {

    override fun isDownloading(): Boolean = isActive
}
