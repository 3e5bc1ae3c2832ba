package app.player.host

import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.lanvonex.core.util.Logger
import java.io.IOException

/**
 * Open so subclasses can override callbacks; all of them are no-ops here except the one that logs
 * load errors.
 */
open class MediaLoadErrorLogger : MediaSourceEventListener {

    /**
     * Started when the logger is created, so logged times are seconds since then.
     */
    private val elapsedTimer = ElapsedTimer()

    override fun a(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {}

    override fun b(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {}

    override fun c(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {}

    override fun a(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId,
                   loadEventInfo: MediaSourceEventListener.LoadEventInfo,
                   mediaLoadData: MediaSourceEventListener.MediaLoadData,
                   error: IOException, wasCanceled: Boolean) {
        // Logged whatever the wasCanceled value, for example "internalError [3.21, loadError]".
        Logger.errorWithThrowable(TAG, "internalError [${elapsedTimer.elapsedString}, loadError]", error)
    }

    override fun a(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId,
                   loadEventInfo: MediaSourceEventListener.LoadEventInfo,
                   mediaLoadData: MediaSourceEventListener.MediaLoadData) {}

    override fun b(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId,
                   loadEventInfo: MediaSourceEventListener.LoadEventInfo,
                   mediaLoadData: MediaSourceEventListener.MediaLoadData) {}

    override fun c(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId,
                   loadEventInfo: MediaSourceEventListener.LoadEventInfo,
                   mediaLoadData: MediaSourceEventListener.MediaLoadData) {}

    override fun a(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId,
                   mediaLoadData: MediaSourceEventListener.MediaLoadData) {}

    override fun b(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId,
                   mediaLoadData: MediaSourceEventListener.MediaLoadData) {}

    companion object {
        private val TAG = MediaLoadErrorLogger::class.java.simpleName
    }
}
