package app.inject.download

/**
 * Data source of the offline (downloaded) recordings, provided by OfflineMetadataModule as the
 * single DownloadDataSources instance; no member is called on it yet.
 */
interface DownloadDataSource

object DownloadDataSources : DownloadDataSource
