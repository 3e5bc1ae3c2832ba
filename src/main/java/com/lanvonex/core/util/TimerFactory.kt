/*
 * Creates java.util.Timer instances and Android countdown timers whose tick and finish events are
 * forwarded to the lambdas passed in, so callers need not subclass CountDownTimer.
 */
package com.lanvonex.core.util

import android.os.CountDownTimer
import java.util.Timer

class TimerFactory {
    fun createTimer(isDaemon: Boolean): Timer = Timer(isDaemon)
    fun createCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        tickAction: (Long) -> Unit,
        finishAction: () -> Unit
    ): CountDownTimer {
        // The returned timer does not run until the caller calls start(). tickAction receives the
        // milliseconds still remaining.
        return TickingCountDownTimer(tickAction, finishAction, millisInFuture, countDownInterval)
    }

    private class TickingCountDownTimer(
        private val tickAction: (Long) -> Unit,
        private val finishAction: () -> Unit,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * finishAction runs once the full millisInFuture has elapsed.
         */
        override fun onFinish() = finishAction()
        override fun onTick(millisUntilFinished: Long) = tickAction(millisUntilFinished)
    }
}
