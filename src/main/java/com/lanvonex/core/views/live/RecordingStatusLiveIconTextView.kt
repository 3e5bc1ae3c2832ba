/*
 * Text view that shows a recording state icon and passes recording state changes on to a listener.
 * An injected RecordingPresenter drives it through RecordingStatusLiveIconView, and setting that
 * presenter also passes it a one-minute window. Setting a listener attaches this view to the
 * presenter and clearing it detaches the view, so updates reach the view only while a listener is
 * set.
 */
package com.lanvonex.core.views.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.recording.series.RecordingState

class RecordingStatusLiveIconTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle), RecordingStatusLiveIconView {

    private var listener: RecordingStatusListener? = null
    /**
     * Presenter responsible for managing updates to this view dependent on the live state. Set
     * this to inject a specific presenter implementation.
     */
    var recordingStatusLiveIconViewPresenter: RecordingPresenter? = null
        set(presenter) {
            field = presenter
            field?.setProgressWindowMillis(WINDOW_MILLIS)
        }

    override fun showIcon() {
        visibility = View.VISIBLE
    }

    override fun hideIcon() {
        // GONE also frees the view's layout space, unlike the INVISIBLE used by the progress bar.
        visibility = View.GONE
    }

    override fun setRecordingStateIconResId(recordingStateIconResId: Int) {
        // setText with an Int loads a string resource, so the icon ID must name a string resource.
        setText(recordingStateIconResId)
    }

    override fun setRecordingViewState(recordingViewState: RecordingState) {
        // Without a listener the state is silently dropped.
        listener?.onRecordingViewStateChanged(recordingViewState)
    }

    fun setListener(listener: RecordingStatusListener?) {
        this.listener = listener
        recordingStatusLiveIconViewPresenter?.setView(this)
    }

    fun clearListener() {
        listener = null
        recordingStatusLiveIconViewPresenter?.detachView()
    }

    interface RecordingStatusListener {
        fun onRecordingViewStateChanged(recordingViewState: RecordingState)
    }

    companion object {

        private val WINDOW_MILLIS: Long = 1 * 60 * 1000
    }
}
