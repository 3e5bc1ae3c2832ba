package com.lanvonex.mobile.cast.factory

import android.content.res.Resources
import android.graphics.PorterDuff
import android.view.MenuItem
import com.lanvonex.mobile.cast.factory.CastPresenter.CastIconState

/**
 * Sets the icon of the casting button and tints it with the color of [state].
 */
fun showIcon(item: MenuItem, resources: Resources, state: CastIconState) {
    item.applyState(resources, state)
}

private fun MenuItem.applyState(resources: Resources, state: CastIconState) {
    setIcon(state.iconResId)
    icon?.setColorFilter(resources.getColor(state.iconColorResId), PorterDuff.Mode.SRC_ATOP)
    // IdlePresenter's pulse animation lowers the icon alpha, so each new state is reset to full
    // opacity.
    icon?.alpha = 255 // Restore full opacity
}
