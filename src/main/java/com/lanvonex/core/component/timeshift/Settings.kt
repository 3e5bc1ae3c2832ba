package com.lanvonex.core.component.timeshift

import com.lanvonex.core.model.QualityLevel

data class Settings(
    val timeWindowSizeInMs: Long = -1,
    val registeredAtInSec: Int = -1,
    val timeWindowLeftEdgeInMs: Long = -1,
    val watchRequestSuccessful: Boolean = false,
    val allowedQuality: QualityLevel = QualityLevel.UNKNOWN,
    val isForwardSeekingAllowed: Boolean = false
) {
    /**
     * -1 means unset; timeWindowSizeInMs plays no part in this check.
     */
    val isTimeWindowValid: Boolean get() = timeWindowLeftEdgeInMs != -1L && registeredAtInSec != -1
}
