package com.lanvonex.core.views.live

/**
 * Both bounds are epoch milliseconds, and their order is not checked. The presenter treats end <=
 * now as passed before it looks at the start.
 */
class LiveInterval(
        /**
         * Start time of the live interval in epoch time of milliseconds
         */
        startTimeMs: Long,
        /**
         * End time of the live interval in epoch time of milliseconds
         */
        endTimeMs: Long
) {
    val startTimeMs: Long
    val endTimeMs: Long

    init {

        this.startTimeMs = startTimeMs
        this.endTimeMs = endTimeMs
    }

    /**
     * Two intervals are equal when both bounds match, and the hash below uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveInterval) return false

        val interval = other as LiveInterval?

        return startTimeMs == interval!!.startTimeMs && endTimeMs == interval.endTimeMs
    }

    override fun hashCode(): Int {
        var result = startTimeMs.hashCode()
        result = 31 * result + endTimeMs.hashCode()
        return result
    }

    override fun toString(): String {
        return "LiveInterval(" +
                "startTimeMs=" + startTimeMs +
                ", endTimeMs=" + endTimeMs +
                ')'.toString()
    }
}
