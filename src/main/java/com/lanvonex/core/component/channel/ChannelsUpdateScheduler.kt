/*
 * Replaces any work tagged "channels" with a single periodic ChannelsUpdateWorker request that
 * repeats daily and carries an optional power guide hash.
 */
package com.lanvonex.core.component.channel

import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.lanvonex.core.component.channel.ChannelsUpdateWorker.Companion.KEY_POWER_GUIDE_HASH
import java.util.concurrent.TimeUnit

class ChannelsUpdateScheduler(private val workManager: WorkManager) {

    fun schedule() {
        schedule(null)
    }

    fun schedule(powerGuideHash: String?) {
        // Cancelling by tag first stops repeated schedule calls from stacking up several daily
        // requests.
        workManager.cancelAllWorkByTag("channels")

        val channelsRequest =
                PeriodicWorkRequest.Builder(ChannelsUpdateWorker::class.java, 1, TimeUnit.DAYS)
                        .setInputData(
                                workDataOf(
                                        KEY_POWER_GUIDE_HASH to powerGuideHash
                                )
                        )
                        .addTag("channels")
                        .build()

        workManager.enqueue(channelsRequest)
    }
}
