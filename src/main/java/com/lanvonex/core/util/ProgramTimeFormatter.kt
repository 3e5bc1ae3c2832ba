/*
 * Turns program start and end times, availability windows, release dates and durations into
 * display strings. Each method picks a branch by comparing the provider locale's country with the
 * US country. It then builds the text from Joda patterns in the companion object and from
 * localized strings, taken from either the StringResolver or a ResourceStrings built from the
 * context. formatTimeRange is the main path: it picks a relative-day or dated prefix, then appends
 * formatRangeText's start time, optional end time and optional duration. The companion's helpers
 * take their string source and locale as arguments, so they run without an instance.
 */
package com.lanvonex.core.util

import android.content.Context
import app.util2.DateFormatter
import app.util2.ResourceStrings
import app.util2.StringResolver
import com.mnet.player.R
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.VodStatus
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormatterBuilder

class ProgramTimeFormatter constructor(context: Context, private val stringProvider: StringResolver, localeProvider: DateFormatter) {
    private val dateFormat: java.text.DateFormat
    private val locale: Locale
    private val stringResources: ResourceStrings

    /**
     * Locale, short date format and resources are read once here, so a locale change on the
     * provider after construction is not picked up.
     */
    init {
        locale = localeProvider.getLocale()
        dateFormat = android.text.format.DateFormat.getDateFormat(context)
        stringResources = ResourceStrings(context.resources)
    }

    /**
     * Rounds minutes to whole days with Math.rint, which sends halves to the even neighbor: 3000
     * min is 2.08 days and gives "2", and 3600 min (2.5 days) also gives "2". The same count picks
     * the plural form of the day label.
     */
    private fun formatDayCount(minutes: Long): String {
        val dayCount = Math.rint((minutes.toFloat() / 1440).toDouble()).toFloat()
        return dayCount.toInt().toString() + " " +
                stringProvider.getQuantityFormattedString(R.plurals.recall_availability_window_hint_day, dayCount.toInt())
    }

    private fun formatDateForLocale(millis: Long): String {
        // Any country other than the US one, including an empty country, takes the day-first
        // pattern.
        return if (locale.country == Locale.US.country) {
            millis.formatMillis(shortUsDateFormat)
        } else {
            millis.formatMillis(shortEuDateFormat)
        }
    }

    /**
     * MINI shows only a short date, while COMPACT and EXTENDED share the weekday-or-full-date
     * form.
     */
    private fun formatByStyle(millis: Long, style: FormatStyle): String {
        return when (style) {
            FormatStyle.MINI -> formatDateForLocale(millis)
            FormatStyle.EXTENDED, FormatStyle.COMPACT -> formatWeekdayDate(millis)
        }
    }

    /**
     * Uses three bands: over 2880 minutes (48 hours) counts days, over 120 minutes rounds to
     * hours, and anything else prints the raw minutes. Hours also use half-to-even rounding, so
     * 150 min becomes 2 hours and 210 min becomes 4.
     */
    private fun formatDurationSpan(minutes: Long): String {
        val output: String
        if (minutes > 48 * 60) {
            output = formatDayCount(minutes)
        } else {
            val periodFormatterBuilder = PeriodFormatterBuilder()
            if (minutes > 2 * 60) {
                val hours = Math.rint((minutes.toFloat() / 60).toDouble()).toFloat().toInt()
                periodFormatterBuilder.appendLiteral(hours.toString())
                periodFormatterBuilder.appendLiteral(" ")
                periodFormatterBuilder.appendLiteral(stringProvider.getQuantityFormattedString(R.plurals.hours_abr, hours))
            } else {
                periodFormatterBuilder.appendLiteral(minutes.toString())
                periodFormatterBuilder.appendLiteral(" ")
                periodFormatterBuilder.appendLiteral(stringProvider.getString(R.string.avod_min_abr))
            }
            // The formatter holds only literals, so the period computed from now adds no digits of
            // its own, and the output is the count and label assembled above.
            output = Duration(TimeUnit.MINUTES.toMillis(minutes)).toPeriodFrom(DateTime()).toString(periodFormatterBuilder.toFormatter())
        }
        return output
    }

    /**
     * Uses the device's short date format captured in init, and a null input gives an empty
     * string.
     */
    fun formatDateTime(dateTime: DateTime?): String {
        if (dateTime != null) {
            val date = dateTime.toDate()
            return dateFormat.format(date) ?: ""
        }
        return ""
    }

    fun formatProgramInfo(info: ProgramBaseInfo?, style: FormatStyle): String {
        if (info != null) {
            return formatTimeRange(info.startInMillis, info.endInMillis, style) ?: ""
        }
        return ""
    }

    /**
     * Parses text in yyyy-MM-dd form and reprints it month-first for the US and day-first
     * elsewhere. Null input returns null, and text that does not match the pattern makes
     * DateTime.parse throw. Only EXTENDED wraps the date in the available_on_date sentence.
     */
    fun formatReleaseDate(dateText: String?, style: FormatStyle): String? {
        var formatString: String? = null
        if (dateText != null) {
            val date = DateTime.parse(dateText, releaseDateFormat)
            formatString = if (locale.country == Locale.US.country) {
                date.toString(usDateFormat)
            } else {
                date.toString(euDateFormat)
            }
            if (style == FormatStyle.EXTENDED) {
                formatString = stringProvider.getFormattedString(R.string.available_on_date, formatString)
            }
        }
        return formatString
    }

    /**
     * When isSameDay holds, the pattern includes the weekday name, and capitalize() upper-cases
     * only its first character. Otherwise the full numeric date with year is used.
     */
    private fun formatWeekdayDate(millis: Long): String {
        return if (millis.isSameDay()) {
            if (locale.country == Locale.US.country) {
                millis.formatMillis(weekdayUsDateFormat).capitalize()
            } else {
                millis.formatMillis(weekdayEuDateFormat).capitalize()
            }
        } else {
            if (locale.country == Locale.US.country) {
                millis.formatMillis(usDateTimeFormat)
            } else {
                millis.formatMillis(euDateTimeFormat)
            }
        }
    }

    /**
     * The prefix comes from the first matching branch: a running program (start in the past, end
     * in the future) gets highlights_since, then the three relative-day checks follow in order,
     * each adding a comma. Anything else falls back to formatByStyle's date. A space and the times
     * follow, for example the prefix plus "20:15 - 21:45 (90 min)" for EXTENDED outside the US.
     */
    fun formatTimeRange(startMillis: Long, endMillis: Long, style: FormatStyle): String {
        val builder = StringBuilder()
        if (startMillis.isInPast() && endMillis.isInFuture()) {
            builder.append(stringProvider.getString(R.string.highlights_since))
        } else if (startMillis.isBeforeToday()) {
            builder.append(stringProvider.getString(R.string.tv_guide_timeline_today) + ",")
        } else if (startMillis.isBeforeYesterday()) {
            builder.append(stringProvider.getString(R.string.highlights_yesterday) + ",")
        } else if (startMillis.isBeforeTomorrow()) {
            builder.append(stringProvider.getString(R.string.tomorrow) + ",")
        } else {
            builder.append(formatByStyle(startMillis, style))
        }

        builder.append(" ")
        builder.append(formatRange(startMillis, endMillis, style))
        return builder.toString()
    }

    private fun formatRange(startMillis: Long, endMillis: Long, style: FormatStyle): String {
        return formatRangeText(stringResources, startMillis, endMillis, style, locale)
    }

    /**
     * Uses ResourceStrings through the static helper, unlike formatDurationSpan, which uses the
     * StringResolver.
     */
    fun formatMinutes(minutes: Long): String {
        return formatDurationMinutes(stringResources, minutes)
    }

    fun formatAvailableUntil(status: VodStatus?, style: FormatStyle): String {
        // orderedUntilTimestamp is multiplied by 1000 before the current time in millis is
        // subtracted, so it is treated as seconds. The remaining millis are then truncated to
        // whole minutes.
        val timeUntilMillis = (status?.orderedUntilTimestamp ?: 0) * 1000 - DateTime().millis
        val availableUntilMinutes = TimeUnit.MILLISECONDS.toMinutes(timeUntilMillis)
        return formatAvailability(availableUntilMinutes, style)
    }

    /**
     * MINI uses the abbreviated label, and other styles use the recordings label followed by a
     * colon.
     */
    private fun formatAvailability(minutes: Long, style: FormatStyle): String {
        val builder = StringBuilder()
        if (style == FormatStyle.MINI) {
            builder.append(stringProvider.getString(R.string.available_abbreviated))
        } else {
            builder.append(stringProvider.getString(R.string.recordings_available)).append(":")
        }
        builder.append(" ").append(formatDurationSpan(minutes))
        return builder.toString()
    }

    enum class FormatStyle {
        MINI, COMPACT, EXTENDED
    }

    companion object {
        val releaseDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd")
        private val usDateFormat = DateTimeFormat.forPattern("MM/dd/YYYY")
        private val euDateFormat = DateTimeFormat.forPattern("dd.MM.YYYY")
        private val shortEuDateFormat = DateTimeFormat.forPattern("dd.MM. \'|")
        private val shortUsDateFormat = DateTimeFormat.forPattern("MM/dd \'|")
        private val euDateTimeFormat = DateTimeFormat.forPattern("dd.MM.YYYY \'|")
        private val usDateTimeFormat = DateTimeFormat.forPattern("MM/dd/YYYY \'|")
        private val weekdayEuDateFormat = DateTimeFormat.forPattern("EEEE dd.MM. \'|")
        private val weekdayUsDateFormat = DateTimeFormat.forPattern("EEEE MM/dd \'|")
        /**
         * The 24-hour form is used outside the US, and ampmTimeFormat below is the 12-hour form
         * formatDateLocalized picks for the US.
         */
        val timeFormat = DateTimeFormat.forPattern("HH:mm")
        val ampmTimeFormat = DateTimeFormat.forPattern("h:mm a")
        private val numericEuDateFormat = DateTimeFormat.forPattern("dd.MM.YYYY")
        private val numericUsDateFormat = DateTimeFormat.forPattern("MM.dd.YYYY")

        // Returns -1 when the text is blank or cannot be parsed.
        @JvmStatic
        fun parseToMillis(s: String?): Long {
            var date: DateTime? = null
            if (!org.apache.commons.lang3.StringUtils.isBlank(s)) {
                try {
                    // DateTime(Object) accepts ISO-8601 text, and any exception it throws is
                    // swallowed, so date stays null.
                    date = DateTime(s)
                } catch (ignored: Exception) {
                }

            }
            return if (date != null) date.millis else -1L
        }

        /**
         * Whole hours appear only when the float hour count exceeds 2. So 120 min stays as "120"
         * minutes, 121 becomes 2 hours and 1 minute, and 180 becomes 3 hours with the minute part
         * omitted because 180 % 60 is 0. The hour count truncates, and negative input falls into
         * the minutes branch.
         */
        fun formatDurationMinutes(stringProvider: ResourceStrings, minutes: Long): String {
            val builder = StringBuilder()
            val hours = minutes.toFloat() / 60
            val restMinutes: Long
            if (hours > 2) {
                val hoursInt = hours.toInt()
                builder.append(hoursInt).append(" ").append(stringProvider.getQuantityString(R.plurals.hours_abr, hoursInt))
                restMinutes = minutes % 60
                if (restMinutes > 0L) {
                    builder.append(" ").append(restMinutes).append(" ").append(stringProvider.getString(R.string.avod_min_abr))
                }
            } else {
                builder.append(minutes).append(" ").append(stringProvider.getString(R.string.avod_min_abr))
            }

            return builder.toString()
        }

        fun formatDurationBetween(stringProvider: ResourceStrings, startMillis: Long, endMillis: Long): String {
            // Integer division floors the span to whole minutes, and the floor of 1 means a
            // 30-second or reversed range still prints 1 minute.
            val minutesDiff = Math.max(1L, (endMillis - startMillis) / 60000)
            return formatDurationMinutes(stringProvider, minutesDiff)
        }

        private fun formatDateLocalized(locale: Locale, millis: Long): String {
            // The US country gets the 12-hour "h:mm a" pattern, and every other country gets
            // 24-hour "HH:mm".
            return when (locale.country) {
                Locale.US.country -> millis.formatMillis(ampmTimeFormat)
                else -> millis.formatMillis(timeFormat)
            }
        }

        /**
         * MINI yields only the start time, COMPACT adds " - " and the end time, and EXTENDED also
         * appends the duration in parentheses.
         */
        private fun formatRangeText(stringProvider: ResourceStrings, startMillis: Long, endMillis: Long, style: FormatStyle, locale: Locale): String {
            val builder = StringBuilder()
            builder.append(formatDateLocalized(locale, startMillis))
            if (style == FormatStyle.COMPACT || style == FormatStyle.EXTENDED) {
                builder.append(" - " + formatDateLocalized(locale, endMillis))
            }
            if (style == FormatStyle.EXTENDED) {
                builder.append(" (" + formatDurationBetween(stringProvider, startMillis, endMillis) + ")")
            }
            return builder.toString()
        }
    }
}
