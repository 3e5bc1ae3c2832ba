package com.lanvonex.core.views.live

/**
 * UNKNOWN is used when either interval bound is missing. PASSED and UNKNOWN schedule no further
 * refreshes.
 */
enum class LiveState {
    /**
     * Live interval has not started but will occur at some point in the future.
     */
    FUTURE,
    /**
     * Live interval is in progress.
     */
    IN_PROGRESS,
    /**
     * Live interval is in the past.
     */
    PASSED,
    /**
     * Live interval state is not known.
     */
    UNKNOWN
}
