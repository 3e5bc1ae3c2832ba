/*
 * Android progress bar that is the view for its own LiveProgressViewPresenter. The presenter works
 * out live progress for an interval and pushes values and visibility back through the
 * LiveProgressView methods. At construction it gets a one-minute refresh window and a maximum read
 * from a resource. It starts only when startPresenter attaches the bar, and stopPresenter detaches
 * it, which cancels pending updates.
 */
package com.lanvonex.core.views.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.mnet.player.R
import com.lanvonex.core.util.DelayedRunner

class LiveProgressBarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ProgressBar(context, attrs, defStyle), LiveProgressView {

    private val liveProgressViewPresenter = LiveProgressViewPresenter(DelayedRunner())

    init {
        liveProgressViewPresenter.setProgressWindowMillis(WINDOW_MILLIS)
        liveProgressViewPresenter.setProgressMax(resources.getInteger(R.integer.teaser_progress_max))
    }

    override fun hideView() {
        visibility = View.INVISIBLE
    }

    override fun showView() {
        visibility = View.VISIBLE
    }

    override fun setViewProgress(progress: Int) {
        setProgress(progress)
    }

    fun getLiveProgressViewPresenter(): LiveProgressViewPresenter {
        return liveProgressViewPresenter
    }

    /**
     * Set the interval and any non-live progress on the presenter first, because setView works out
     * the state and pushes the first value at once.
     */
    fun startPresenter() {
        liveProgressViewPresenter.setView(this)
    }

    fun stopPresenter() {
        liveProgressViewPresenter.detachView()
    }

    companion object {

        private val WINDOW_MILLIS: Long = 1 * 60 * 1000
    }
}
