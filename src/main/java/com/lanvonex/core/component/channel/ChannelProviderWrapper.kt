/*
 * Wraps the static ChannelSync calls in an instance that holds the Context, so callers can sync
 * channel groups and favorite ids through it.
 */
package com.lanvonex.core.component.channel

import android.content.Context
import app.util2.ChannelSync
import com.lanvonex.core.model.ChannelGroup

class ChannelProviderWrapper(private val context: Context) {

    fun syncChannels(channelGroups: List<ChannelGroup>) {
        ChannelSync.syncChannels(context, channelGroups)
    }

    fun syncFavorites(favoritesChannelIds: List<String>) {
        ChannelSync.syncFavorites(context, favoritesChannelIds)
    }

}
