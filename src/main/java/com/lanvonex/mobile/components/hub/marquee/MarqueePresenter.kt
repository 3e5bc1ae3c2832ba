package com.lanvonex.mobile.components.hub.marquee

import com.lanvonex.mobile.marquee.MarqueeView

/**
 * Presenter of a marquee row: attach starts loading the teasers into the view, detach drops the
 * view and the pending load.
 */
interface MarqueePresenter {
    fun attach(view: MarqueeView)

    fun detach()
}
