package com.lanvonex.mobile.marquee

import app.hub.teaser.model.TeaserModel

/**
 * Implemented by HubMarqueeViewHolder, which shows teasers in a ViewPager2.
 */
interface MarqueeView {
    fun setTeasers(teasers: List<TeaserModel>)
    fun scrollToPage(position: Int, smoothScroll: Boolean)
}
