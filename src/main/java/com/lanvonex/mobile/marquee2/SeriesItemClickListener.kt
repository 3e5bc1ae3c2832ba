/*
 * Series card click handler: runs the teaser's primary action through the holder's clickListener,
 * which is read at click time, so a listener set after bind still applies.
 */
package com.lanvonex.mobile.marquee2

import android.view.View
import app.hub.teaser.model.VodSeriesTeaser
import com.lanvonex.core.util.Tracking.TrackingObject

class SeriesItemClickListener(
    private val vodSeriesTeaser: VodSeriesTeaser,
    private val viewHolder: MarqueeSeriesViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        viewHolder.clickListener?.onCollectionAction(vodSeriesTeaser.actionsViewState.primaryAction, TrackingObject(""))
    }
}
