/*
 * Creates DRM session managers for playables. The scheme comes from the stream type, and licenses
 * are fetched over HTTP through the provider's HTTP factory, so they use the same user agent and
 * bandwidth meter. An offline recording also passes its stored license id. The result is null when
 * the stream type has no mapped scheme or the device cannot handle it.
 */
package app.player.host

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.WatchUrl
import com.lanvonex.core.player.types.OfflineRecordingPlayable
import com.lanvonex.core.util.Logger
import java.util.UUID

class DrmSessionFactory(private val dataSourceFactoryProvider: DataSourceFactoryProvider) {

    private val mainHandler = Handler(Looper.getMainLooper())

    @Suppress("SameParameterValue")
    fun createDrmSessionManagerForStream(streamType: StreamType, licenseUrl: String?, offlineLicenseId: ByteArray?): DefaultDrmSessionManager? {
        // Only these two stream types get a scheme; every other type, DASH_PLAYREADY included,
        // yields null and so no session manager.
        val uuid: UUID? = when (streamType) {
            StreamType.DASH_WIDEVINE -> C.WIDEVINE_UUID
            StreamType.SMOOTH_PLAYREADY -> C.PLAYREADY_UUID
            else -> null
        }
        return uuid?.let { uuid ->
            try {
                val mediaDrmCallback = HttpMediaDrmCallback(licenseUrl, dataSourceFactoryProvider.createHttpDataSourceFactory())
                // FrameworkMediaDrm.newInstance throws UnsupportedDrmException when the device
                // lacks the scheme, and the catch below turns that into null.
                val drmSessionManager = DefaultDrmSessionManager(uuid,
                        FrameworkMediaDrm.newInstance(uuid), mediaDrmCallback, null)
                // A downloaded recording's offline key set id is handed over with mode 0; streamed
                // playback leaves the mode as it is.
                if (offlineLicenseId != null) {
                    drmSessionManager.setMode(0, offlineLicenseId)
                }
                drmSessionManager
            } catch (unsupportedDrmException: UnsupportedDrmException) {
                Logger.error(TAG, "DRM not supported by device")
                null
            }
        }
    }

    /**
     * One listener, and so one timer, is shared by every media source it is added to
     * (MediaSource.addDrmEventListener; DRM events come from the media source).
     */
    val drmEventListener = DrmEventListener()

    fun createDrmSessionManager(playable: Playable, watchUrl: WatchUrl?): DefaultDrmSessionManager? {
        // Only offline recording playables supply a license id; a null watch url gives a null
        // license url.
        val offlineRecordingPlayable = playable as? OfflineRecordingPlayable
        val offlineLicenseId = offlineRecordingPlayable?.offlineLocalRecording?.licenseId
        return createDrmSessionManagerForStream(playable.streamType, watchUrl?.licenseUrl, offlineLicenseId)
    }

    companion object {
        private val TAG = DrmSessionFactory::class.java.simpleName
    }
}
