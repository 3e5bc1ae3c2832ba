/*
 * Callbacks through which recording sheet logic reports user clicks, dismissal, and recording
 * start, stop, update and failure. Update and failure results are keyed by a tag. The same
 * callbacks ask the host to show dialogs, confirmations, links, messages or toasts, to retry, or
 * to defer work with runWhenReady. The interface holds no state of its own.
 */
package app.recording.series

import com.lanvonex.core.model.RecordingInfo

interface RecordingSheetCallback {

    fun onRecordingStarted()
    fun onRecordClicked()

    fun onRecordingStopped()
    fun onCancelClicked()

    fun onPlayClicked()

    fun onSeriesClicked()
    fun onEpisodeClicked()
    fun onSeriesCancelled()
    fun onEpisodeCancelled()

    fun onDismissed()
    fun showActionDialog(title: Int, message: String, positiveListener: (() -> Unit)?)

    fun onRecordingUpdated(tag: String, recording: RecordingInfo?)

    fun onRecordingFailed(tag: String, message: String, title: String)

    fun runWhenReady(action: () -> Unit)

    fun showConfirmation(title: String, message: String)

    fun showRecordingLink(tag: String, link: String)

    fun showMessage(message: Int)

    fun onRetry()

    fun showToast(message: String)
}
