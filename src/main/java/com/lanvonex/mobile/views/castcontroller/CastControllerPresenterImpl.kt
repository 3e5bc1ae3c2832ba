package com.lanvonex.mobile.views.castcontroller

import app.feature.youthpin.BaseWatchIntent
import app.feature.youthpin.IndexRangeWatchIntent

class CastController : CastControllerPresenter {
    /**
     * Null until setView; calls made before that do nothing.
     */
    private var view: CastControllerScreen? = null

    fun setView(view: CastControllerScreen) {
        this.view = view
    }

    fun showPinPrompt() {
        view?.hideControls()
        view?.showPinAlert()
    }

    fun resumeControls() {
        view?.hidePinAlert()
        view?.showControls()
    }

    override fun release() {
        view?.release()
    }

    fun showCastDialog() {
        view?.showCastDialog()
    }

    /**
     * Index-range intents first swap the controls for the pin alert and open the dialog. Every
     * intent then reaches the view.
     */
    override fun onStateChanged(pinInputState: BaseWatchIntent) {
        if (pinInputState is IndexRangeWatchIntent) {
            showPinPrompt()
            showCastDialog()
        }

        view?.handlePinInput(pinInputState)
    }
}
