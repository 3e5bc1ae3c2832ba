/*
 * Base row holder that carries the tap listener set by the adapter. Its secondary constructor
 * inflates a layout without attaching it, which leaves attachment to RecyclerView.
 */
package com.lanvonex.mobile.vod.details.type

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var listener: EpisodeActionListener? = null

    constructor(parent: ViewGroup, @LayoutRes layoutId: Int) : this(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    )
}
