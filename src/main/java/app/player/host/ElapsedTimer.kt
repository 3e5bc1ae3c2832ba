/*
 * Reports the time since construction in seconds with two decimals, using the elapsed real-time
 * clock.
 */
package app.player.host

import android.os.SystemClock
import com.google.android.exoplayer2.C
import java.text.NumberFormat
import java.util.Locale

class ElapsedTimer {

    private val startTimeMs: Long = SystemClock.elapsedRealtime()

    val elapsedString: String
        get() = formatTime(SystemClock.elapsedRealtime() - startTimeMs)

    /**
     * TIME_FORMAT is shared by all instances, so each construction reapplies the same settings.
     */
    init {
        TIME_FORMAT.minimumFractionDigits = 2
        TIME_FORMAT.maximumFractionDigits = 2
        TIME_FORMAT.isGroupingUsed = false
    }

    fun formatTime(timeMs: Long): String {
        // C.TIME_UNSET prints as "?"; otherwise 1234 ms becomes 1.234 and prints as 1.23.
        return if (timeMs == C.TIME_UNSET) "?" else TIME_FORMAT.format((timeMs.toFloat() / 1000).toDouble())
    }

    companion object {

        private val TIME_FORMAT = NumberFormat.getInstance(Locale.US)
    }
}
