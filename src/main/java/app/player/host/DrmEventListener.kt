/*
 * Logs DRM session events from the media sources it is registered on. Key restores and key loads
 * are logged at debug level, and session manager errors are logged at error level with their
 * exception. Every line carries the elapsed string of the timer that this instance owns.
 */
package app.player.host

import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaSource
import com.lanvonex.core.util.Logger

class DrmEventListener : DrmSessionEventListener {

    private val elapsedTimer = ElapsedTimer()

    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        Logger.debug(TAG, "drmKeysRestored [${elapsedTimer.elapsedString}]")
    }

    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        Logger.debug(TAG, "drmKeysLoaded [${elapsedTimer.elapsedString}]")
    }

    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, e: java.lang.Exception) {
        Logger.errorWithThrowable(TAG, "internalError [${elapsedTimer.elapsedString}, drmSessionManagerError]", e)
    }

    companion object {
        private val TAG = DrmEventListener::class.java.simpleName
    }
}
