package com.lanvonex.mobile.views.castcontroller

import app.feature.youthpin.BaseWatchIntent

/**
 * The view side of the cast controller, driven by the presenter through these calls.
 */
interface CastControllerScreen {
    fun showControls()
    fun showPinAlert()
    fun handlePinInput(pinInputState: BaseWatchIntent)
    fun hideControls()
    fun hidePinAlert()
    fun release()
    fun showCastDialog()
}
