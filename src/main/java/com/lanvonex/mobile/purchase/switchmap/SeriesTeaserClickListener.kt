/*
 * Forwards a click to the holder's action listener, passing the teaser's primary action and the
 * holder's tracking object, and does nothing when there is no listener.
 */
package com.lanvonex.mobile.purchase.switchmap

import android.view.View
import app.hub.teaser.model.VodSeriesTeaser

internal class SeriesTeaserClickListener(
    private val teaser: VodSeriesTeaser,
    private val holder: SeriesTeaserHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.actionListener?.onCollectionAction(
            teaser.actionsViewState.primaryAction,
            holder.trackingObject
        )
    }
}
