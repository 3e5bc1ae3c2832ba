package app.inject.download

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadIndex

/**
 * Data source of the offline (downloaded) recordings, provided by OfflineMetadataModule as the
 * single DownloadDataSources instance. Downloads are looked up by metadata id (as a string) in the
 * ExoPlayer download index, e.g. DefaultDownloadIndex(ExoDatabaseProvider(context)).
 */
interface DownloadDataSource {

    /** The ExoPlayer download index the downloads are kept in; null while none is set up. */
    val downloadIndex: DownloadIndex?

    /** The stored download of the recording with this metadata id, or null when there is none. */
    operator fun get(metadataId: Long): Download? = downloadIndex?.getDownload(metadataId.toString())
}

object DownloadDataSources : DownloadDataSource {
    /** Set by whoever opens the download index (nothing in the tree does yet); null until then. */
    @Volatile
    override var downloadIndex: DownloadIndex? = null
}
