/*
 * Base for hub RecyclerView holders: subclasses supply refresh, title and view type, while the
 * three nullable listener fields start as null and can be set from outside after construction.
 */
package com.lanvonex.core.component.hub.item

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.hub.tracking.TrackingFactory
import app.collection.action.CollectionActionListener
import hub.teasercollection.TeaserCollectionView

/**
 * Base view holder for hub items
 */
abstract class HubItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var hubItemListener: TrackingFactory? = null

    var hubItemPresenter: CollectionActionListener? = null

    var hubItemRenderer: TeaserCollectionView.Listener? = null

    abstract fun refresh()

    abstract fun getTitle(): String

    abstract fun getViewType(): Int
}
