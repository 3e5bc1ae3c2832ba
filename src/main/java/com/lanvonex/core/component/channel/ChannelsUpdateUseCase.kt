/*
 * Fetches the channel list for a power guide hash and pushes it to TIF and then to the channel
 * provider. It reports the outcome as a WorkManager Result.
 */
package com.lanvonex.core.component.channel

import androidx.work.ListenableWorker
import app.prefs.SessionStore
import app.calletra.TifContentManager
import com.lanvonex.core.service.retrofit.ZapiApi

class ChannelsUpdateUseCase(
    private val channelProviderWrapper: ChannelProviderWrapper,
    private val zapiService: ZapiApi,
    private val sessionPrefs: SessionStore,
    private val tifHelper: TifContentManager) {

    suspend fun execute(powerGuideHash: String?): ListenableWorker.Result {
        // An explicit hash takes precedence over the session's. If both are null, or the session
        // is not logged in, the run fails before any network call.
        val powerGuideHashFromPreferences = powerGuideHash ?: sessionPrefs.session?.powerGuideHash
                ?: return ListenableWorker.Result.failure()
        val session = sessionPrefs.session

        val preparedPowerguideHash = (if (session?.isLoggedin == true) powerGuideHashFromPreferences else null)
                ?: return ListenableWorker.Result.failure()

        return try {
            // Any exception from the fetch or from either sync becomes failure. Because the TIF
            // insert runs first, an exception there means the provider sync never runs.
            val channelGroupList = zapiService.getChannels(preparedPowerguideHash).channelGroupList

            tifHelper.scheduleChannelInsert(channelGroupList)
            channelProviderWrapper.syncChannels(channelGroupList)

            ListenableWorker.Result.success()
        } catch (e: Throwable) {
            ListenableWorker.Result.failure()
        }
    }
}
