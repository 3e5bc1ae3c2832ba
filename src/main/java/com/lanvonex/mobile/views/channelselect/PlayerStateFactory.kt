/*
 * Turns a program's basic info into the player control view state. It looks up the program's
 * channel by cid and passes the channel, the logo URL builder and the live flag to the shared
 * view-state factory.
 */
package com.lanvonex.mobile.views.channelselect

import app.channel.FavoritesLoader
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.component.player.PlayerInfoStateFactory
import com.lanvonex.core.component.player.PlayerControlStreamInfoViewState
import com.lanvonex.core.model.ProgramBaseInfo

class PlayerStateFactory(
    private val playerControlStreamInfoViewStateProvider: PlayerInfoStateFactory,
    private val channelsDataProvider: FavoritesLoader,
    private val channelLogoUriFactory: ChannelLogoUrlBuilder
) {

    fun createPlayerState(
        programBaseInfo: ProgramBaseInfo,
        isLive: Boolean
    ): PlayerControlStreamInfoViewState {
        val channel = channelsDataProvider.getChannelById(programBaseInfo.cid)
        // The fourth argument is always false here; only isLive varies between calls.
        return playerControlStreamInfoViewStateProvider.createViewState(
            channel,
            programBaseInfo,
            channelLogoUriFactory,
            false,
            isLive
        )
    }
}
