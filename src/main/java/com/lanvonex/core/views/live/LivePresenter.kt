package com.lanvonex.core.views.live

import app.mvp.BaseScreen
import com.lanvonex.core.util.DelayedRunner

/**
 * Base presenter that has logic for displaying information that needs to be live updated dependent
 * on the state of a [LiveInterval].
 */
abstract class LivePresenter<View : Any>(private val simpleTimer: DelayedRunner) : BaseScreen<View>() {

    /**
     * -1 means no periodic refreshes while live. Only the end-of-interval transition is missed
     * then as well.
     */
    private var progressWindowMillis: Long = -1
    private var currentInterval: LiveInterval? = null
    /**
     * null means no state is recorded yet, so the next refresh always calls onLiveStateChanged.
     */
    private var currentState: LiveState? = null

    /**
     * Returns the current [LiveInterval] provided to the presenter.
     */
    fun getCurrentInterval(): LiveInterval? {
        return currentInterval
    }

    /**
     * On a state change onLiveStateChanged runs. With the same state, updateView runs only while
     * live; otherwise nothing is redrawn.
     */
    private fun refreshState() {
        val currentTime = getCurrentTimeMillis()
        val liveState = liveStateAt(currentTime, currentInterval?.startTimeMs, currentInterval?.endTimeMs)
        if (currentState != liveState) {
            onLiveStateChanged(liveState)
        } else if (currentState == LiveState.IN_PROGRESS) {
            updateView()
        }
        // The state is stored after the callback, so the subclass cannot see the new state through
        // currentState during it.
        currentState = liveState
        // The time is read again so the delay accounts for time spent in the callbacks.
        scheduleNextUpdate(getCurrentTimeMillis(), liveState)

    }

    /**
     * Resetting the state makes the next setView fire onLiveStateChanged again, even if the state
     * did not change.
     */
    override fun detachView() {
        super.detachView()
        simpleTimer.cancelTask()
        currentState = null
    }

    /**
     * Method responsible for refreshing the state of the view based on time or any dynamic source
     * of information that needs to be included as part of a visible state. Subclasses need to
     * override this to provide implementations of updates to views.
     */
    abstract fun updateView()

    /**
     * Attaching refreshes immediately, so the view shows the current state without waiting for the
     * timer.
     */
    override fun setView(view: View) {
        super.setView(view)
        refreshState()
    }

    /**
     * Determines the state of the current interval based on the current time.
     *
     * @return LiveState
     */
    private fun liveStateAt(currentTimeMillis: Long, startTimeMs: Long?, endTimeMs: Long?): LiveState {
        // The end is checked first, so end <= now counts as PASSED regardless of the start.
        if (startTimeMs != null) {
            if (endTimeMs != null) {
                if (endTimeMs <= currentTimeMillis) {
                    return LiveState.PASSED
                }
                return if (startTimeMs <= currentTimeMillis) {
                    LiveState.IN_PROGRESS
                } else LiveState.FUTURE
            }
        }
        return LiveState.UNKNOWN
    }

    /**
     * Schedules the next update to the view based on the current state and its relevance to the
     * live interval state.
     *
     * @param currentTimeMillis  current time in epoch time in milliseconds
     * @param liveState current liveState of the view
     */
    private fun scheduleNextUpdate(currentTimeMillis: Long, liveState: LiveState) {
        var delayUntilNextUpdate = -1L

        when (liveState) {
            // Example: with a window of 60000 and now 0, an end of 30000 gives 30000, and an end
            // of 120000 gives 60000.
            LiveState.IN_PROGRESS -> delayUntilNextUpdate = delayUntilChange(currentTimeMillis, progressWindowMillis,
                    currentInterval?.endTimeMs)
            // Waits exactly until the start so the switch to the live state happens on time.
            LiveState.FUTURE -> delayUntilNextUpdate = remainingMillis(currentTimeMillis, currentInterval?.startTimeMs)
            LiveState.PASSED -> delayUntilNextUpdate = -1L
            LiveState.UNKNOWN -> delayUntilNextUpdate = -1L
        }

        // -1 means no refresh is posted, and the presenter stays idle until setView is called
        // again.
        if (delayUntilNextUpdate != -1L) {
            simpleTimer.postTask(delayUntilNextUpdate, object : DelayedRunner.Task {
                override fun execute() {
                    this@LivePresenter.refreshState()
                }
            })
        }
    }

    private fun delayUntilChange(currentTimeMillis: Long, progressWindowMillis: Long, endTimeMs: Long?): Long {
        // Refresh whenever the interval is supposed to end.

        if (progressWindowMillis == -1L) {
            return -1
        }

        if (endTimeMs != null) {
            // When the end falls within the window, the next refresh lands on the end so PASSED is
            // detected at that moment.
            return if (endTimeMs <= currentTimeMillis + progressWindowMillis) {
                endTimeMs - currentTimeMillis
            } else progressWindowMillis
        }
        return -1
    }

    private fun remainingMillis(currentTimeMillis: Long, startTimeMs: Long?): Long {
        return if (startTimeMs != null) {
            startTimeMs - currentTimeMillis
        } else -1
    }

    /**
     * Sets the progress window limiting how long a **live** progress should update when within
     * the given window. For example if this is set to 1 minute a progress will be updated every
     * minute until its next update. No updates are scheduled while **live** if this value is left
     * to the default of -1.
     *
     * @param progressWindowMillis  interval in milliseconds for how long before every update
     */
    fun setProgressWindowMillis(progressWindowMillis: Long) {
        this.progressWindowMillis = progressWindowMillis
    }

    /**
     * Returns the current time represented by this view.
     *
     * @return milliseconds from epoch
     */
    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Method called when the state of the view changes from the previous state. This is useful when
     * updating dependent on the state.
     *
     * @param liveState  current live state of the underlying [LiveInterval]
     */
    abstract fun onLiveStateChanged(liveState: LiveState)

    /**
     * Sets the current interval that will be used to calculate when an update should occur for
     * the view.
     *
     * @param intervalInformation  liveliness information of the view
     */
    fun setCurrentInterval(intervalInformation: LiveInterval?) {
        // This does not refresh the view. The new interval applies on the next setView or timer
        // refresh.
        this.currentInterval = intervalInformation
    }
}
