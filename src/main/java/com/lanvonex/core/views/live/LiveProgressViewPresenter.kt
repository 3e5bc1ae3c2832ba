package com.lanvonex.core.views.live

import com.lanvonex.core.util.DelayedRunner

/**
 * Progress presenter controlling updates to views that require the progress live.
 */
class LiveProgressViewPresenter(simpleTimer: DelayedRunner) : LivePresenter<LiveProgressView>(simpleTimer) {

    /**
     * Value the current progress is divided into for reporting. This corresponds against the max
     * value of the underlying progress bar implementation (e.g. 100 means the progress max is
     * 100 so this would report progress as 49 -> 100 for a 49%) .
     */
    private var progressMax: Int = 0

    /**
     * Optional value of progress to display when not in the **live** state.
     */
    private var nonLiveProgress: Float? = null

    /**
     * Returns the progress relative to [progressMax] for the current live interval at the
     * current time, or 0 when no interval is set.
     */
    private fun liveProgressValue(): Int {
        // Returns 0 when no interval is set. progressMax starts at 0, so every value is 0 until
        // setProgressMax is called.
        val intervalStartTime = getCurrentInterval()?.startTimeMs?.toDouble() ?: return 0
        val intervalEndTime = getCurrentInterval()?.endTimeMs?.toDouble() ?: return 0
        val currentTime = getCurrentTimeMillis().toDouble()
        // Example: start 0, end 3600000, now 900000 and max 100 give 25. In the live state end >
        // start, so the divisor is positive.
        return ((currentTime - intervalStartTime) * progressMax.toDouble() / (intervalEndTime - intervalStartTime)).toInt()
    }

    /**
     * Calculates progress relative to [progressMax] for this time without relation
     * to the current live interval.
     */
    private fun nonLiveProgressValue(): Int {
        // -1 is the marker for no non-live progress, and it makes the view hide.
        return if (nonLiveProgress != null) {
            (nonLiveProgress!! * progressMax.toFloat()).toInt()
        } else -1
    }

    /**
     * Timer refreshes only run while live, so only the live value is needed here.
     */
    public override fun updateView() {
        getView()?.setViewProgress(liveProgressValue())
    }

    override fun onLiveStateChanged(liveState: LiveState) {
        val progress: Int = when(liveState) {
            LiveState.IN_PROGRESS -> liveProgressValue()
            else -> nonLiveProgressValue()
        }

        // -1 means no value to show outside the live state, so the view is hidden instead of set.
        if (progress != -1) {
            getView()?.setViewProgress(progress)
            getView()?.showView()
        } else {
            getView()?.hideView()
        }
    }

    /**
     * Sets the value to split live progress into. A value of 100 will provide a max integer of
     * 100 representing 100% of progress. For example 0 -> 49 would be -> 49%.
     *
     * @param progressMax  value that represents the whole live interval.
     */
    fun setProgressMax(progressMax: Int) {
        this.progressMax = progressMax
    }

    /**
     * Sets the progress to display when the current state is not **live**.
     *
     * @param nonLiveProgress a value between 0 and 1 representing the portion of the progress
     * the view should display.
     */
    fun setNonLiveProgress(nonLiveProgress: Float?) {
        // null is allowed and hides the view outside the live state. Values outside 0..1 throw
        // IllegalStateException and keep the previous value.
        if (nonLiveProgress != null) {
            if (nonLiveProgress < 0 || nonLiveProgress > 1) {
                throw IllegalStateException("Non live progress must be a value between 0 and 1")
            }
        }
        this.nonLiveProgress = nonLiveProgress
    }

}
