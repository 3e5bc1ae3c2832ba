/*
 * Holds timeshift window and watch-request results as one immutable value; with all defaults,
 * TimeshiftSettings() has an invalid window, forbids forward seeking and allows UNKNOWN quality.
 */
package com.lanvonex.core.component.timeshift

import com.lanvonex.core.model.QualityLevel

data class TimeshiftSettings(
    val timeWindowSize: Long = -1,
    val registeredAt: Int = -1,
    val timeWindowLeftEdge: Long = -1,
    val watchRequestSuccessful: Boolean = false,
    val allowedQuality: QualityLevel = QualityLevel.UNKNOWN,
    val isForwardSeekingAllowed: Boolean = false
) {
    /**
     * -1 means unset; timeWindowSize plays no part in this check.
     */
    val isTimeWindowValid: Boolean get() = timeWindowLeftEdge != -1L && registeredAt != -1
}
