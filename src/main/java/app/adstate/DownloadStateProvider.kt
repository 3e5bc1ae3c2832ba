package app.adstate

/**
 * Per-teaser state handed to the teaser factories next to the teaser: teasableId matches it to
 * Teaser.teasableId, isDownloading tells whether the recording for it is running (the series
 * recording statuses of SeriesRecordingStatusFetcher fill this slot).
 */
interface DownloadStateProvider {
    val teasableId: String?

    fun isDownloading(): Boolean
}
