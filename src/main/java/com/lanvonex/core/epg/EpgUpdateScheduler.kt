/*
 * Queues one-off EpgUpdateWorker jobs through WorkManager. Each job carries a start and end time
 * in seconds and two flags as input data, and every call enqueues a new request.
 */
package com.lanvonex.core.epg

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lanvonex.core.util.DateFormatter
import java.util.concurrent.TimeUnit

class EpgUpdateScheduler(private val workManager: WorkManager) {
    /**
     * Hour rounding is done on milliseconds, and the result is then divided by 1000. The window
     * spans from the current hour to the hour boundary reached from three hours ahead.
     */
    fun scheduleNearTerm() {
        val current = System.currentTimeMillis()
        val start = DateFormatter.floorToHour(current) / 1000
        val end = DateFormatter.ceilToHour(current + threeHours) / 1000
        enqueueUpdate(start, end)
    }

    /**
     * onDay is already in seconds, so the window is the floored hour plus 86400 seconds.
     */
    fun scheduleNextDay() {
        val start = DateFormatter.floorToHour(System.currentTimeMillis()) / 1000
        val end = start + onDay
        enqueueUpdate(start, end)
    }

    /**
     * Both flags default to false.
     */
    fun enqueueUpdate(start: Long, end: Long, sendBroadcast: Boolean = false, resetJson: Boolean = false) {
        val inputData = Data.Builder()
            .putLong("start", start)
            .putLong("end", end)
            .putBoolean("send_broadcast", sendBroadcast)
            .putBoolean("reset_json", resetJson)
            .build()
        val request = OneTimeWorkRequest.Builder(EpgUpdateWorker::class.java).setInputData(inputData).build()
        workManager.enqueue(request)
    }

    /**
     * onDay is in seconds and threeHours is in milliseconds, which matches how each one is added
     * above.
     */
    companion object {
        val onDay = TimeUnit.DAYS.toSeconds(1)
        val threeHours = TimeUnit.HOURS.toMillis(3)
    }
}
