/*
 * Presenter that writes the current interval's start and end times, formatted by
 * ProgramTimeFormatter in the chosen style, into a LiveTimeProgressView. A state change and an
 * in-progress refresh do the same thing. The text depends only on the interval and never on the
 * current time.
 */
package com.lanvonex.core.views.live

import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.core.util.ProgramTimeFormatter

/**
 * Time progress presenter controlling updates to views that require the time progress live
 * of now playing.
 */
class LiveProgressTimePresenter(simpleTimer: DelayedRunner,
                                private val dateFormatHelper: ProgramTimeFormatter) : LivePresenter<LiveTimeProgressView>(simpleTimer) {

    /**
     * Change this before setView to affect the first text, because attaching the view writes it
     * right away.
     */
    private var dateFormatStyle: ProgramTimeFormatter.FormatStyle = ProgramTimeFormatter.FormatStyle.MINI

    fun setDateFormatStyle(dateFormatStyle: ProgramTimeFormatter.FormatStyle) {
        this.dateFormatStyle = dateFormatStyle
    }

    private fun formatIntervalTime(): String {
        // With no interval set, the view gets an empty string, which clears its text.
        val intervalStartTime = getCurrentInterval()?.startTimeMs ?: return ""
        val intervalEndTime = getCurrentInterval()?.endTimeMs ?: return ""
        return dateFormatHelper.formatTimeRange(intervalStartTime, intervalEndTime, dateFormatStyle)
    }

    override fun updateView() {
        getView()?.setViewTimeProgress(formatIntervalTime())
    }

    override fun onLiveStateChanged(liveState: LiveState) {
        getView()?.setViewTimeProgress(formatIntervalTime())
    }
}
