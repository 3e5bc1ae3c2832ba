package app.player.host

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener
import com.lanvonex.core.util.Logger

/**
 * Only logs; errors are logged with their throwable and never rethrown, and each line shows the
 * timer's elapsed string.
 */
class DrmEventListener : DefaultDrmSessionEventListener {

    private val elapsedTimer = ElapsedTimer()

    override fun onDrmKeysRestored() {
        Logger.debug(TAG, "drmKeysRestored [${elapsedTimer.elapsedString}]")
    }

    override fun onDrmKeysLoaded() {
        Logger.debug(TAG, "drmKeysLoaded [${elapsedTimer.elapsedString}]")
    }

    override fun onDrmSessionManagerError(e: java.lang.Exception?) {
        Logger.errorWithThrowable(TAG, "internalError [${elapsedTimer.elapsedString}, drmSessionManagerError]", e)
    }

    companion object {
        private val TAG = DrmEventListener::class.java.simpleName
    }
}
