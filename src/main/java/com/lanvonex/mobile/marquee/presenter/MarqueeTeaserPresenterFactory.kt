/*
 * Creates a new MarqueeTeaserPresenter on each call; all of them share the one injected load use
 * case.
 */
package com.lanvonex.mobile.marquee.presenter

import com.lanvonex.mobile.marquee.usecase.LoadMarqueeTeaserViewStateUseCase

class MarqueeTeaserPresenterFactory(
    private val loadMarqueeTeaserViewStateUseCase: LoadMarqueeTeaserViewStateUseCase
) {

    fun createPresenter(): MarqueeTeaserPresenter {
        return MarqueeTeaserPresenter(loadMarqueeTeaserViewStateUseCase)
    }
}
