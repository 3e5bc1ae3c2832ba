/*
 * Holds a fixed snapshot of playback positions in milliseconds and turns them into display text
 * and integer progress values. Primary and secondary positions count from the start of the
 * pre-padding, so pre-padding, show duration and post-padding together form the span that
 * toProgress scales against 1000. The elapsed and remaining texts instead count against the show
 * itself, round to whole seconds and add an hours field once the value reaches one hour. equals,
 * hashCode and toString cover all seven constructor values, so snapshots built from the same
 * numbers compare equal.
 */
package com.lanvonex.core.views

import java.util.Locale

class PlaybackProgress(
        private val showStartInMillis: Long,
        private val showDurationInMillis: Long,
        val primaryProgressInMillis: Long,
        private val secondaryProgressInMillis: Long,
        private val prePaddingInMillis: Long,
        private val postPaddingInMillis: Long,
        private val timeshiftLeftEdgeInMillis: Long
) {

    /**
     * The value formatted is primary progress minus pre-padding, so it is negative while playback
     * is within the pre-padding. Example: pre 60000, primary 90000 gives 30000, shown as "00:30".
     */
    fun elapsedTime(): String = formatElapsed(primaryProgressInMillis - prePaddingInMillis)
    /**
     * Passed to toProgress with no offset, because primary progress already counts from the padded
     * start.
     */
    fun primaryProgress(): Int = toProgress(primaryProgressInMillis)
    /**
     * Remaining time runs to the end of the show, not the post-padding. Example: duration 1800000,
     * pre 60000 and primary 90000 give 1770000, shown as "29:30". Once playback enters the
     * post-padding the value turns negative.
     */
    fun remainingTime(): String = formatRemaining(showDurationInMillis + prePaddingInMillis - primaryProgressInMillis)
    fun secondaryProgress(): Int = toProgress(secondaryProgressInMillis)
    /**
     * The show start is subtracted and the pre-padding added. An edge before the padded start therefore
     * clamps to 0.
     */
    fun timeshiftProgress(): Int = toProgress(timeshiftLeftEdgeInMillis - showStartInMillis + prePaddingInMillis)

    private fun formatElapsed(elapsedMs: Long): String {
        // The absolute value is rounded to whole seconds before it is split, and the sign is added
        // separately. Example: 3723400 becomes 3723 seconds, which is 1 hour, 2 minutes and 3
        // seconds, shown as "1:02:03".
        var totalSeconds = Math.abs(Math.round(elapsedMs / 1000f))
        val seconds = (totalSeconds % 60).toInt()
        totalSeconds /= 60
        val minutes = (totalSeconds % 60).toInt()
        totalSeconds /= 60
        val hours = totalSeconds

        val sign = if (elapsedMs >= 0) "" else "-"
        return if (hours > 0) {
            String.format(Locale.getDefault(), "$sign%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "$sign%02d:%02d", minutes, seconds)
        }
    }

    private fun formatRemaining(elapsedMs: Long): String {
        var totalSeconds = Math.abs(Math.round(elapsedMs / 1000f))
        val seconds = (totalSeconds % 60).toInt()
        totalSeconds /= 60
        val minutes = (totalSeconds % 60).toInt()
        totalSeconds /= 60
        val hours = totalSeconds

        // A negative remaining value gets a "+" prefix rather than "-", so 30 s past the show end
        // reads "+00:30".
        val sign = if (elapsedMs >= 0) "" else "+"
        return if (hours > 0) {
            String.format(Locale.getDefault(), "$sign%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "$sign%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Returns 0 for negative values and has no upper clamp. Example: pre 60000, duration 1800000
     * and post 120000 make a 1980000 span, so 990000 becomes 500.
     */
    private fun toProgress(valueInMillis: Long): Int {
        if (valueInMillis < 0) {
            return 0
        }
        val duration = prePaddingInMillis.toDouble() + showDurationInMillis.toDouble() + postPaddingInMillis.toDouble()
        return (valueInMillis.toDouble() / duration * 1000.0).toInt()
    }

    /**
     * Every constructor value takes part, matching the fields that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackProgress) return false

        val progress = other as PlaybackProgress?

        return showStartInMillis == progress!!.showStartInMillis
                && showDurationInMillis == progress.showDurationInMillis
                && primaryProgressInMillis == progress.primaryProgressInMillis
                && secondaryProgressInMillis == progress.secondaryProgressInMillis
                && prePaddingInMillis == progress.prePaddingInMillis
                && postPaddingInMillis == progress.postPaddingInMillis
                && timeshiftLeftEdgeInMillis == progress.timeshiftLeftEdgeInMillis
    }

    override fun hashCode(): Int {
        var result = showStartInMillis.hashCode()
        result = 31 * result + showDurationInMillis.hashCode()
        result = 31 * result + primaryProgressInMillis.hashCode()
        result = 31 * result + secondaryProgressInMillis.hashCode()
        result = 31 * result + prePaddingInMillis.hashCode()
        result = 31 * result + postPaddingInMillis.hashCode()
        result = 31 * result + timeshiftLeftEdgeInMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return "Progress(" +
                "showStartInMillis=" + showStartInMillis +
                ", showDurationInMillis=" + showDurationInMillis +
                ", primaryProgressInMillis=" + primaryProgressInMillis +
                ", secondaryProgressInMillis=" + secondaryProgressInMillis +
                ", prePaddingInMillis=" + prePaddingInMillis +
                ", postPaddingInMillis=" + postPaddingInMillis +
                ", timeshiftLeftEdgeInMillis=" + timeshiftLeftEdgeInMillis +
                ")"
    }
}
