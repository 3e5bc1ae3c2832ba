/*
 * Base for collection list holders: subclasses implement bind and report actions through the
 * optional actionListener, adding a tracking object to each report.
 */
package app.collection.action

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.hub.tracking.TrackingProvider
import com.lanvonex.core.util.Tracking.TrackingObject

abstract class BaseCollectionViewHolder(
    itemView: View,
    private val collectionTrackingProvider: TrackingProvider
) : RecyclerView.ViewHolder(itemView) {

    var actionListener: CollectionActionListener? = null

    abstract fun bind()

    /**
     * Built again on each read from adapterPosition, which RecyclerView sets to -1 (NO_POSITION)
     * when the holder is unbound.
     */
    val trackingObject: TrackingObject
        get() = collectionTrackingProvider.createTrackingObject(adapterPosition)
}
