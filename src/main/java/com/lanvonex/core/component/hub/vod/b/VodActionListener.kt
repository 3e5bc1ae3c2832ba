package com.lanvonex.core.component.hub.vod.b

import com.lanvonex.core.model.VodMovie

/*
 * Listen for an action on a VodMovie.
 */
interface VodActionListener {
    fun onAction(movie: VodMovie)
}
