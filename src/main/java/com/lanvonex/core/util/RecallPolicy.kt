/*
 * Decides whether shows, programs and recordings can be played now, replayed through recall or
 * selective recall, recorded, or recorded locally. It combines the current session's eligibility
 * flags and recall settings, channel state, and start and end times compared against the clock.
 * The recall window is computed in one place from the session's recallSeconds and
 * recallStartTimeInMillis, and both the recall and the recording checks use it. The class also
 * formats VOD durations and progress bars, and the companion builds minute counts and
 * channel/id/title paths.
 */
package com.lanvonex.core.util

import android.widget.ProgressBar
import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.prefs.SessionStore
import app.util2.StringResolver
import com.mnet.player.R
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.DiscreteTimeShow
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecallableShow
import com.lanvonex.core.model.RecordingInfo
import org.joda.time.DateTimeUtils
import org.joda.time.Duration
import org.joda.time.Instant
import org.joda.time.Seconds
import org.joda.time.format.PeriodFormatterBuilder
import java.util.Locale

class RecallPolicy(private val sessionPrefs: SessionStore, private val stringProvider: StringResolver,
                   private val channelFieldProvider: ChannelAvailabilityChecker) {

    /**
     * Integer division keeps whole days, so 259200 s gives 3 and 129600 s gives 1. Negative
     * seconds and anything above 7 days become 7. For country "DE" smaller values are raised to 7,
     * so "DE" always gets 7, and with no session the result is also 7.
     */
    fun getRecallDays(): Int {
        sessionPrefs.session?.let {
            val days = it.recallSeconds / (60 * 60 * 24)
            val duration = if (it.recallSeconds < 0 || days > 7) 7 else days
            val aliasedCountryCode = it.aliasedCountryCode
            return if (duration < 7 && aliasedCountryCode == "DE") 7 else duration
        }
        return 7
    }

    fun isAnyRecallEligible(): Boolean {
        return isRecallEligible() || isSelectiveRecallEligible()
    }

    fun isSelectiveRecallActive(recallableShow: RecallableShow) = recallableShow.selectiveRecallUntilInMillis.isInFuture()

    /** returns true for shows that are recallable either based on age (if we're recall-able) or because they were on a
     * selective-recall channel at the time of the show */
    fun isRecallable(channel: ChannelData?, show: RecallableShow?): Boolean {
        // Selective recall alone is enough, so a show can pass here even when the channel or the
        // session's regular recall flag would reject it.
        return isSelectiveRecallShow(show) || canRecallShow(channel, show)
    }

    fun isLocalRecordingEligible() = sessionPrefs.session?.isLocalRecordingEligible ?: false

    fun isSelectiveRecallEligible() = sessionPrefs.session?.isSelectiveRecallEligible ?: false

    fun isRecallEligible() = sessionPrefs.session?.isRecallEligible ?: false

    fun isRecordingEligible() = sessionPrefs.session?.isRecordingEligible ?: false

    /**
     * With no session this returns true. In a session, -1 for recallStartTimeInMillis means no
     * recall start is set.
     */
    fun hasRecallStart() = sessionPrefs.session?.let { it.recallStartTimeInMillis != -1L } ?: true

    /**
     * Only ProgramInfo carries a blackout flag; other program types just need to be on air now.
     */
    fun isPlayableProgram(program: ProgramBaseInfo?) = program?.let {
        (if (program is ProgramInfo) !program.isBlackout else true) && isShowInWindow(it)
    } ?: false

    fun isProgramStartValid(program: ProgramBaseInfo?) = program?.let { isTimestampValid(it.startInMillis) } ?: false

    fun isShowInWindow(show: DiscreteTimeShow?) = show?.let {
        isWithinBounds(show.startInMillis, show.endInMillis)
    } ?: false

    private fun isWithinBounds(startInMillis: Long, endInMillis: Long) =
            (startInMillis.isInPast() || startInMillis.isNow()) && endInMillis.isInFuture()

    fun isTimestampValid(timestamp: Long) = timestamp.isInFuture()

    fun isTimestampOlderThanMinute(timestamp: Long) = timestamp.isOlderThanMinute()

    /** returns true for shows which can be put into a recording queue. */
    fun canRecordProgram(channel: ChannelData?, program: ProgramInfo?): Boolean {
        return if (channel == null || program == null) {
            false
        } else {
            val country = sessionPrefs.session?.aliasedCountryCode
            val recordable = program.isRecordingEligible
                    && !program.isBlackout
                    && (isShowInWindow(program) || isProgramStartValid(program) || (country != "DE" && hasRecallStart() && isShowRecallable(program, false)))
            // A null channel or program has already returned false. Otherwise channel playability,
            // the channel's recording availability and the session's recording flag must all hold
            // as well as the program rules.
            channelFieldProvider.isPlayable(channel) && channel.isRecordingAvailable && isRecordingEligible() && recordable
        }
    }

    /** returns true for shows that a local-only recording can be started for */
    fun isLocalRecordingAvailable(program: ProgramInfo?) = isLocalRecordingEligible() && (isShowInWindow(program) || isProgramStartValid(program))

    /** returns true for shows within the replay (catch-up TV) window */
    fun isRecallableProgram(program: ProgramInfo?, channel: ChannelData?) = isShowInWindow(program) &&
            (canRecallShow(channel, program) || isSelectiveRecallShow(program))

    /** returns true for shows that are available in replay (catch-up TV) */
    fun canRecallShow(channel: ChannelData?, show: RecallableShow?) = show?.let {
        // Unlike canRecordProgram, replay needs a show that started more than a minute ago, and
        // the window is tested against its start because showHasEnded is true.
        channel != null
                && channelFieldProvider.isPlayable(channel)
                && channel.isRecordingAvailable
                && isRecallEligible()
                && !it.isBlackout
                && it.startInMillis.isOlderThanMinute()
                && hasRecallStart()
                && isShowRecallable(it, true)
    } ?: false

    /** returns true for started shows whose selective recall is still active */
    fun isSelectiveRecallShow(show: RecallableShow?) = show?.let {
        // Needs a show that has started, the session's selective-recall flag and a
        // selective-recall end time still ahead. The channel is not consulted.
        !it.startInMillis.isInFuture() && isSelectiveRecallEligible() && isSelectiveRecallActive(it)
    } ?: false

    /**
     * A start time of 0 or less is treated as unknown and never recallable.
     */
    fun isShowRecallable(show: RecallableShow, showHasEnded: Boolean) = if (show.startInMillis > 0) {
        isInRecallWindow(show.startInMillis, show.endInMillis, showHasEnded)
    } else {
        false
    }

    fun isRecordingAvailable(recording: RecordingInfo?): Boolean {
        return recording?.let { r ->
            isRecordingEligible() && (isShowInWindow(r) || isRecordingStartValid(r) || (hasRecallStart() && isRecordingInRecallWindow(r)))
        } ?: false
    }

    fun isRecordingInRecallWindow(recording: RecordingInfo?): Boolean {
        return recording?.let {
            isInRecallWindow(it.startInMillis, it.endInMillis, false)
        } ?: false
    }

    fun isRecordingStartValid(recording: RecordingInfo?) = recording?.let { isTimestampValid(it.startInMillis) } ?: false

    private fun isInRecallWindow(startInMillis: Long, endInMillis: Long, showHasEnded: Boolean): Boolean {
        sessionPrefs.session?.let {
            // recallInterval is now minus recallSeconds, the oldest moment replay still covers.
            val recallInterval = Instant().minus(Seconds.seconds(it.recallSeconds).toStandardDuration())
            val recallStart = Instant(it.recallStartTimeInMillis)
            // With showHasEnded the start must lie inside the window; otherwise only the end must.
            // Example with recallSeconds 604800 (7 days) and an earlier recall start: a show from
            // 8 days ago ending 6 days ago fails the first test but passes the second.
            val startsInWindow = if (showHasEnded)
                startInMillis.isAfter(recallInterval.millis) && recallStart.isBefore(startInMillis)
            else
                recallInterval.isBefore(endInMillis) && recallStart.isBefore(endInMillis)

            // A show that has not started yet is rejected whatever the window says.
            return !isTimestampValid(startInMillis) && startsInWindow
        }
        return false
    }

    /**
     * Gives null for a null program or a blank image token. Otherwise it gives the preview
     * transition string, an underscore, then the token.
     */
    fun buildTransitionName(program: ProgramInfo?) = program?.let {
        if (!stringProvider.isBlank(it.imageToken))
            "${stringProvider.getString(R.string.transition_name_preview)}_${it.imageToken}"
        else
            null
    }

    fun formatAvodDuration(avodVideo: AvodVideo?): String {
        return if (avodVideo == null || avodVideo.durationInSec == 0L) {
            ""
        } else {
            // A null video or a duration of 0 gives an empty string.
            formatDuration(avodVideo.durationInSec)
        }
    }

    /**
     * Hours appear from 3600 s on, and minutes only when the seconds are not whole hours. So 5400
     * s prints 1 hour and 30 minutes, 3600 s prints only the hour part, and leftover seconds are
     * never printed.
     */
    private fun formatDuration(seconds: Long): String {
        val builder = PeriodFormatterBuilder()
        var count = 0
        if (seconds >= 3600) {
            builder.appendHours()
            builder.appendLiteral(" " + stringProvider.getString(R.string.avod_hours_abr))
            ++count
        }

        if (seconds % 3600 > 0) {
            if (count != 0) {
                builder.appendLiteral(" ")
            }

            builder.appendMinutes()
            builder.appendLiteral(" " + stringProvider.getString(R.string.avod_min_abr))
        }

        return Duration(seconds * 1000).toPeriod().toString(builder.toFormatter())
    }

    fun updateProgress(progressBar: ProgressBar, programInfo: ProgramInfo?) {
        programInfo?.apply { setBarProgress(progressBar, startInMillis, endInMillis) }
    }

    /**
     * Reads the system clock directly, unlike setBarProgress, which uses Joda's replaceable clock.
     */
    fun progressPercent(max: Int, startInMillis: Long, endInMillis: Long): Int {
        return (max * (System.currentTimeMillis() - startInMillis) / (endInMillis - startInMillis).toDouble()).toInt()
    }

    private fun setBarProgress(progressBar: ProgressBar, startInMillis: Long, endInMillis: Long) {
        progressBar.progress = computeProgress(progressBar.max, startInMillis, endInMillis, DateTimeUtils.currentTimeMillis())
    }

    /**
     * Elapsed time divided by show length, scaled to max and not clamped. Example: max 100, a show
     * 10:00–11:00 and refTime 10:15 give 25; times before start give negative values.
     */
    fun computeProgress(max: Int, startInMillis: Long, endInMillis: Long, refTime: Long): Int {
        return ((refTime - startInMillis).toDouble() * max / (endInMillis - startInMillis).toDouble()).toInt()
    }

    companion object {

        @JvmStatic
        fun durationMinutes(program: ProgramBaseInfo?): Int {
            if (program == null) {
                return -1
            }

            val start = (program.startInMillis / 1000)
            val end = (program.endInMillis / 1000)

            if (start <= 0 || end <= 0) {
                return -1
            }

            val duration = ((end - start) / 60).toInt()

            return if (duration >= 0) duration else -1
        }

        @JvmStatic
        fun avodMinutes(avodVideo: AvodVideo): Int {
            val duration = avodVideo.durationInSec
            if (duration <= 0) {
                return -1
            }

            val minutes = (duration / 60).toInt()

            return if (minutes >= 0) minutes else -1
        }

        @JvmStatic
        fun buildPath(programId: Long?, channelId: String?, programTitle: String?): String {
            return if (programId == null || programId <= 0 || channelId.isNullOrEmpty()) {
                ""
            } else {
                "$channelId/$programId-${slugify(programTitle ?: "")}"
            }
        }

        /**
         * Umlauts become two letters before the \W pass, which would otherwise drop them.
         * Underscores survive \W and become hyphens, so "Tür_Zwei" gives "tuer-zwei". Lowercasing
         * follows the device's default locale.
         */
        fun slugify(programTitle: String): String {
            if (programTitle.isEmpty()) {
                return ""
            }

            val title = programTitle
                    .replace("ä", "ae").replace("Ä", "ae")
                    .replace("ö", "oe").replace("Ö", "oe")
                    .replace("ü", "ue").replace("Ü", "ue")
                    .replace("ß", "ss")

            val wSpaces = WHITESPACE_REGEX.replace(title, "-")
            val other = NON_WORD_REGEX.replace(wSpaces, "")
            return other.replace("_", "-").toLowerCase(Locale.getDefault())
        }

        private val WHITESPACE_REGEX = Regex("""\s""")
        private val NON_WORD_REGEX = Regex("""\W""")
    }
}
