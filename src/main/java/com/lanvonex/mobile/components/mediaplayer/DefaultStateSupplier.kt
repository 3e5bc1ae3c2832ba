package com.lanvonex.mobile.components.mediaplayer

import com.lanvonex.core.component.player.ActiveControlState

/**
 * Gives back the same ActiveControlState on every call, for controls without their own view-state entry.
 */
internal object DefaultStateSupplier : () -> ActiveControlState {
    override fun invoke(): ActiveControlState {
        return ActiveControlState
    }
}
