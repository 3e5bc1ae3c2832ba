/*
 * Sends a stream selection to one of two StreamSelector instances, one for the local player and
 * one for casting.
 */
package com.lanvonex.mobile.views.channelselect

import app.player.host.Playable
import com.lanvonex.core.player.types.RecallPlayable
import com.lanvonex.mobile.views.zapping.datasources.ZappingItem

class StreamSelectorRouter(
    val localPlayerDataSourceSelector: StreamSelector,
    val castPlayerDataSourceSelector: StreamSelector
) {

    /**
     * A true isDvr picks the cast selector; the other flags pass through unchanged.
     */
    fun routeStream(
        currentStream: ZappingItem,
        isDvr: Boolean,
        isVod: Boolean,
        isRecall: Boolean
    ) {
        (if (isDvr) castPlayerDataSourceSelector else localPlayerDataSourceSelector)
            .selectStream(isVod, currentStream, isRecall)
    }

    fun routePlayable(
        currentStream: ZappingItem,
        playable: Playable
    ) {
        // The recall flag is true only for RecallPlayable instances.
        routeStream(
            currentStream,
            playable.isDvr,
            playable.isVod,
            playable is RecallPlayable
        )
    }
}
