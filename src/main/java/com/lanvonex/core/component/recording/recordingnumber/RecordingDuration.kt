package com.lanvonex.core.component.recording.recordingnumber

import org.joda.time.h_2

/**
 * The amount used and its limit, both as h_2 values.
 */
data class RecordingDuration(
    val inUse: h_2,
    val max: h_2
)
