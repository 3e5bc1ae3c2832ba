/*
 * Fetches favorite channel ids, syncs them to the channel provider, and announces how many there
 * are with a local broadcast.
 */
package com.lanvonex.core.component.channel

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ListenableWorker
import com.lanvonex.core.service.retrofit.ZapiApi

class FavoritesUpdateUseCase(
    private val zapiInterface: ZapiApi,
    private val channelProviderWrapper: ChannelProviderWrapper,
    private val localBroadcastManagerProvider: LocalBroadcastManager) {

    suspend fun execute(): ListenableWorker.Result = try {
        val favoriteChannels = zapiInterface.getFavorites().favorites
        channelProviderWrapper.syncFavorites(favoriteChannels)
        // The broadcast goes out only after the fetch and sync succeed. On any exception nothing
        // is broadcast and failure is returned. Receivers read the count from the FAVORITES_COUNT
        // extra.
        val message = Intent("com.lanvonex.player.service.event.FAVORITES_SET_RESPONSE").apply {
            putExtra("com.lanvonex.player.service.extra.FAVORITES_COUNT", favoriteChannels.size)
        }
        localBroadcastManagerProvider.sendBroadcast(message)
        ListenableWorker.Result.success()
    } catch (e: Throwable) {
        ListenableWorker.Result.failure()
    }
}
