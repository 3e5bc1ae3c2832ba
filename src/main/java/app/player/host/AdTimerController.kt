/*
 * Runs an ad countdown through the timer factory, ticking once per second, and passes each tick
 * and the finish to the attached view. Calling stop, reset or detachView cancels the timer, and
 * detachView also drops the view so nothing reaches it afterward.
 */
package app.player.host

import android.os.CountDownTimer
import android.text.format.DateUtils
import com.lanvonex.core.util.TimerFactory
import kotlin.math.roundToInt

class AdTimerController(private val timerFactory: TimerFactory) : AdController {
    private var countDownTimer: CountDownTimer? = null

    private var view: AdView? = null

    fun attachView(view: AdView) {
        this.view = view
    }

    fun detachView() {
        view = null
        cancelTimer()
    }

    fun reset() {
        view?.onAdStopped()
        cancelTimer()
    }

    fun stop() {
        view?.onAdStopped()
        cancelTimer()
    }

    fun resume() {
        view?.onAdPaused()
    }

    fun startTimer(durationMs: Long) {
        // Cancelling first keeps at most one countdown running.
        cancelTimer()
        countDownTimer = timerFactory.createCountDownTimer(durationMs, DateUtils.SECOND_IN_MILLIS,
                { notifyTick(it) }, { notifyFinished() }).start()
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun notifyFinished() {
        view?.onAdFinished()
    }

    private fun notifyTick(millisUntilFinished: Long) {
        // Rounds to whole seconds, so 2500 ms left gives 2.5, shown as 3.
        val seconds = millisUntilFinished.toDouble() / DateUtils.SECOND_IN_MILLIS
        view?.updateProgress(seconds.roundToInt())
    }
}
