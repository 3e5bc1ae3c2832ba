package com.lanvonex.core.util

import org.joda.time.DateTime
import org.joda.time.field.FieldUtils

/**
 * Simple extension functions for time (Long) type.
 */

/**
 * Returns true if this moment is in the future.
 */
fun Long.isInFuture(): Boolean {
    // Each check reads the clock anew, so a value equal to now is neither future nor past.
    return this > System.currentTimeMillis()
}

/**
 * Returns true if this moment is in the past.
 */
fun Long.isInPast(): Boolean {
    return this < System.currentTimeMillis()
}

/**
 * Returns true if this is the same moment as now.
 */
fun Long.isNow(): Boolean {
    return this == System.currentTimeMillis()
}

/**
 * Returns true if this moment is on the same day as now.
 */
fun Long.isSameDay(): Boolean {
    return DateTime().toLocalDate() == DateTime(this).toLocalDate()
}

/**
 * Returns true if this day is today (the day ProgramTimeFormatter labels "today").
 */
fun Long.isBeforeToday(): Boolean {
    val todayStart = DateTime().withTimeAtStartOfDay()
    return todayStart.isEqual(DateTime(this).withTimeAtStartOfDay())
}

/**
 * Returns true if this day is tomorrow.
 */
@Suppress("unused")
fun Long.isBeforeTomorrow(): Boolean {
    val tomorrowStart = DateTime().plusDays(1).withTimeAtStartOfDay()
    return tomorrowStart.isEqual(DateTime(this).withTimeAtStartOfDay())
}

/**
 * Returns true if this day is yesterday.
 */
@Suppress("unused")
fun Long.isBeforeYesterday(): Boolean {
    val yesterdayStart = DateTime().minusDays(1).withTimeAtStartOfDay()
    return yesterdayStart.isEqual(DateTime(this).withTimeAtStartOfDay())
}

/**
 * Add one minute to this moment, using [addMinutes].
 */
fun Long.addMinute(): Long {
    return addMinutes(1)
}

/**
 * Returns true if this moment is older than a minute.
 */
fun Long.isOlderThanMinute(): Boolean {
    // True once over 60 000 ms have passed: a stamp at 10:00:00.000 counts from 10:01:00.001.
    return this.addMinute().isInPast()
}

/**
 * Returns [other] minus this moment, in the same unit as the inputs (milliseconds for epoch
 * millis), using joda's overflow-checked subtraction.
 */
fun Long.minutesBetween(other: Long): Long {
    return FieldUtils.safeSubtract(other, this)
}

/**
 * Returns true if this moment is after [other].
 */
fun Long.isAfter(other: Long): Boolean {
    return this > other
}

/**
 * Returns true if this moment is before [other].
 */
fun Long.isBefore(other: Long): Boolean {
    return this < other
}

/**
 * Add [minutes] to the moment.
 */
fun Long.addMinutes(minutes: Long): Long {
    // Two minutes add 120 000 ms; negative minutes subtract. Long arithmetic avoids the Int
    // overflow past 35 791 minutes.
    return this + minutes * 60 * 1000
}
