package com.lanvonex.core.component.recording.recordingnumber

import org.joda.time.Duration

/**
 * The amount used and its limit, both as Duration values.
 */
data class RecordingDuration(
    val inUse: Duration,
    val max: Duration
)
