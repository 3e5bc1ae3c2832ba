package com.lanvonex.mobile.orientation

import kotlin.math.abs

/**
 * Wraps one accelerometer sample; anything other than exactly three values throws
 * IllegalArgumentException.
 */
internal class AccelerometerReading(private val values: Array<Float>) {
    init {
        if (values.size != 3) {
            throw IllegalArgumentException("The number of values provided does not match the number of values emitted by Sensor.TYPE_ACCELEROMETER.")
        }
    }

    // True when the force along the second axis is close to zero.
    val isYLevel: Boolean
        get() = abs(values[1]) <= THRESHOLD

    // True when the force along the first axis is close to zero.
    val isXLevel: Boolean
        get() = abs(values[0]) <= THRESHOLD

    fun isLandscapeLeft(): Boolean = isYLevel && values[0] < 0

    fun isPortraitUpsideDown(): Boolean = isXLevel && values[1] < 0

    /**
     * Compares only the first two axes, so a change in the third alone does not count.
     */
    fun isDifferentFrom(newValues: Array<Float>): Boolean =
        values[0] != newValues[0] || values[1] != newValues[1]

    companion object {
        /**
         * An axis magnitude at or below 0.3 counts as level; e.g. -0.25 is level, 0.31 is not.
         */
        const val THRESHOLD = 0.3
        const val UNKNOWN = -1000F

        fun createUnknown() = AccelerometerReading(arrayOf(UNKNOWN, UNKNOWN, UNKNOWN))
    }
}
