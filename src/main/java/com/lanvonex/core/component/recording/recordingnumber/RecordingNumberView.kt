/*
 * Custom layout that shows recording usage as text and a donut chart, driven by a
 * RecordingNumberPresenter. The presenter is bound only while the view is attached to a window:
 * attaching calls setView, detaching calls detachView, and the setter swaps presenters immediately
 * when the view is already attached.
 */
package com.lanvonex.core.component.recording.recordingnumber

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.base.ViewIds
import com.github.lzyzsd.circleprogress.DonutProgress
import com.mnet.player.R

class RecordingNumberView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attributeSet, defStyle), RecordingNumberViewContract {

    var recordingNumberViewPresenter: RecordingNumberPresenter? = null
        set(value) {
            // When the view is detached, the presenter is only stored here and bound later in
            // onAttachedToWindow.
            if (isAttachedToWindow) {
                field?.detachView()
                value?.setView(this)
            }

            field = value
        }

    init {
        inflate(context, R.layout.number_of_recordings_layout2, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recordingNumberViewPresenter?.setView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recordingNumberViewPresenter?.detachView()
    }

    override fun setViewState(viewState: RecordingNumberViewState) {
        // The !! throws if the inflated layout lacks these ids.
        val numberOfRecordings = findViewById<TextView>(ViewIds.numberOfRecordingsTextView)!!
        numberOfRecordings.text = viewState.text

        val donutProgress = findViewById<DonutProgress>(ViewIds.numberOfRecordingsDonutProgress)!!
        donutProgress.max = viewState.progressMax
        // toInt truncates fractional progress toward zero.
        donutProgress.progress = viewState.progress.toInt()
        donutProgress.isVisible = viewState.progressVisible
    }

}
