/*
 * Turns a playable item into an ExoPlayer media source and can wrap that source with ad insertion.
 * Offline recordings are read from the download cache through their stored download request.
 * Everything else is built from a URL according to its stream type. One data source factory, made
 * once at construction, feeds the HLS, progressive, DASH chunk and ad sources. The DASH manifest
 * and the cache reads each get a newly created factory instead.
 */
package app.player.host

import android.net.Uri
import app.offline.cache.provider.ProviderConfig
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSpec
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.WatchUrl
import com.lanvonex.core.player.types.OfflineRecordingPlayable
import app.player.api.PlayerView

class MediaSourceFactory(
        private val dataSourceFactoryProvider: DataSourceFactoryProvider,
        private val cacheProvider: ProviderConfig) {

    private val dataSourceFactory = dataSourceFactoryProvider.createDataSourceFactory()

    /**
     * A null drmSessionManager leaves the sources without DRM session handling.
     */
    fun createMediaSource(playable: Playable, watchUrl: WatchUrl?, drmSessionManager: DrmSessionManager?): MediaSource? {
        // An offline recording ignores watchUrl and yields null when the cache is absent.
        return if (playable is OfflineRecordingPlayable) {
            createDownloadMediaSource(playable.download.request, drmSessionManager)
        } else {
            createMediaSource(watchUrl?.url, playable.streamType, drmSessionManager)
        }
    }

    fun createMediaSource(url: String?, type: StreamType, drmSessionManager: DrmSessionManager? = null): MediaSource {

        val uri = Uri.parse(url)
        return when (type) {
            // Both DASH variants share one path; they differ only in the session manager the
            // caller passes.
            StreamType.DASH, StreamType.DASH_WIDEVINE -> {
                val factory = DefaultDashChunkSource.Factory(dataSourceFactory)
                DashMediaSource.Factory(factory, dataSourceFactoryProvider.createDataSourceFactory())
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri))
            }
            StreamType.HLS -> HlsMediaSource.Factory(dataSourceFactory).setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri))
            // UNKNOWN falls back to progressive playback, and any other stream type throws
            // IllegalStateException.
            StreamType.UNKNOWN -> ProgressiveMediaSource.Factory(dataSourceFactory).setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri))
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    private fun createDownloadMediaSource(request: DownloadRequest, drmSessionManager: DrmSessionManager?): MediaSource? {
        // Returns null when the cache provider holds no cache; otherwise it reads the request
        // through a cache-backed data source factory.
        return cacheProvider.cacheConfig.cache.orNull()?.let {
            DownloadHelper.createMediaSource(request,
                    dataSourceFactoryProvider.createCacheDataSourceFactory(it), drmSessionManager)
        }
    }

    fun createAdsMediaSource(contentMediaSource: MediaSource?, exoPlayerView: PlayerView?,
                             imaAdsLoader: ImaAdsLoader?): AdsMediaSource? {
        // Returns null unless the content source, the ads loader and the player view are all
        // non-null. This check is what makes the later !! assertions hold. The same loader
        // instance fills two of the constructor's arguments.
        return imaAdsLoader.takeIf { contentMediaSource != null && it != null && exoPlayerView != null }
                ?.let { AdsMediaSource(contentMediaSource!!, DataSpec(Uri.EMPTY), it, DefaultMediaSourceFactory(dataSourceFactory), it, exoPlayerView!!) }
    }
}
