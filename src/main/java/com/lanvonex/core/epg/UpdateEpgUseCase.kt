/*
 * Runs one guide refresh for a background worker and maps every outcome to a WorkManager Result.
 * It first checks the stored session, then fetches the guide for a time window through
 * ZapiEpgDataSource. It may broadcast the raw JSON locally, and then hands the channel program
 * lists to the repository and to TifContentManager.
 */
package com.lanvonex.core.epg

import android.content.Intent
import androidx.work.ListenableWorker
import app.calletra.TifContentManager
import app.prefs.SessionStore
import app.util2.LocalBroadcastHelper
import com.lanvonex.core.service.response.EpgDataContainer

class UpdateEpgUseCase(
    private val sessionPrefs: SessionStore,
    private val zapiEpgDataSource: ZapiEpgDataSource,
    private val dbEpgDataSource: EpgRepository,
    private val tifHelper: TifContentManager,
    private val localBroadcastManagerProvider: LocalBroadcastHelper,
) {

    /**
     * sendUpdateBroadcast decides whether a broadcast is sent, and resetJson is only carried
     * inside that broadcast payload.
     */
    data class Params(
        val startInSeconds: Long,
        val endInSeconds: Long,
        val sendUpdateBroadcast: Boolean,
        val resetJson: Boolean,
    )

    suspend fun execute(params: Params): ListenableWorker.Result {
        /**
         * A missing session, a logged-out session or a null guide hash each end in failure before
         * any request is made.
         */
        val sessionInfo = sessionPrefs.getSession()
            ?: return ListenableWorker.Result.failure()
        if (!sessionInfo.isLoggedin()) {
            return ListenableWorker.Result.failure()
        }

        val powerGuideHash = sessionInfo.powerGuideHash ?: return ListenableWorker.Result.failure()
        return try {
            val powerGuide = zapiEpgDataSource.getEpg(
                powerGuideHash = powerGuideHash,
                startInSeconds = params.startInSeconds,
                endInSeconds = params.endInSeconds,
            )

            // The broadcast comes before the lists are handed on, so listeners can get the JSON
            // even when a later step throws and the worker reports failure.
            if (params.sendUpdateBroadcast) {
                broadcastEpgData(params, powerGuide)
            }

            val channelProgramLists = powerGuide.channelProgramsList
            // An empty list skips the repository call but is still passed to scheduleEpgInsert
            // below.
            if (channelProgramLists.isNotEmpty()) {
                dbEpgDataSource.hasPrograms(channelProgramLists)
            }

            tifHelper.scheduleEpgInsert(channelProgramLists)

            ListenableWorker.Result.success()
        } catch (throwable: Throwable) {
            ListenableWorker.Result.failure()
        }
    }

    private fun broadcastEpgData(params: Params, powerGuide: ParsedPowerGuide) {
        val intent = Intent()
        // Receivers must use this action and extra key; the extra carries the window, the reset
        // flag and the guide JSON.
        intent.action = "com.lanvonex.player.service.event.POWER_GUIDE_JSON"
        intent.putExtra(
            "com.lanvonex.player.service.extra.POWER_GUIDE_JSON",
            EpgDataContainer(
                params.startInSeconds,
                params.endInSeconds,
                params.resetJson,
                powerGuide.powerGuideResponseJson
            )
        )

        localBroadcastManagerProvider.sendBroadcast(intent)
    }

    companion object
}
