/*
 * Media source listener that logs load errors and ignores every other load event. Each logged
 * message carries the error itself and the seconds since this listener was created, taken from its
 * own ElapsedTimer. The class is open, so a subclass can override the empty callbacks.
 */
package app.player.host

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.lanvonex.core.util.Logger
import java.io.IOException

open class MediaLoadErrorLogger : MediaSourceEventListener {

    private val elapsedTimer = ElapsedTimer()

    override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?,
                   loadEventInfo: LoadEventInfo,
                   mediaLoadData: MediaLoadData,
                   error: IOException, wasCanceled: Boolean) {
        // Logs whether or not the load was canceled; the window, period and load details go
        // unused.
        Logger.errorWithThrowable(TAG, "internalError [${elapsedTimer.elapsedString}, loadError]", error)
    }

    override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?,
                   loadEventInfo: LoadEventInfo,
                   mediaLoadData: MediaLoadData) {}

    override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?,
                   loadEventInfo: LoadEventInfo,
                   mediaLoadData: MediaLoadData) {}

    override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?,
                   loadEventInfo: LoadEventInfo,
                   mediaLoadData: MediaLoadData) {}

    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId,
                   mediaLoadData: MediaLoadData) {}

    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?,
                   mediaLoadData: MediaLoadData) {}

    companion object {
        /**
         * The tag stays this class's simple name even when a subclass does the logging.
         */
        private val TAG = MediaLoadErrorLogger::class.java.simpleName
    }
}
