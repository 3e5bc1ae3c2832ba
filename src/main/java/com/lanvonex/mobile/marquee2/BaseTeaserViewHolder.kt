/*
 * Base for marquee teaser holders: the adapter sets clickListener on bind, and on recycle it calls
 * unbind and then clears the listener.
 */
package com.lanvonex.mobile.marquee2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.collection.action.CollectionActionListener

abstract class BaseTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var clickListener: CollectionActionListener? = null

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches item views itself.
     */
    constructor(parent: ViewGroup, @LayoutRes layoutRes: Int) : this(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    abstract fun unbind()
}
