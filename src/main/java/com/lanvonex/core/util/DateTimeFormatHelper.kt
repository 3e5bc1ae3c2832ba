/*
 * Provides a Long extension that prints epoch milliseconds through a Joda DateTime with the given
 * formatter.
 */
package com.lanvonex.core.util

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

fun Long.formatMillis(formatter: DateTimeFormatter): String =
    formatMillisWith(formatter)

private fun Long.formatMillisWith(formatter: DateTimeFormatter): String =
    DateTime(this).toString(formatter)
