/*
 * Binds a channel search result to its row: the logo, the name, and a lock marker shown only when
 * the channel is not available.
 */
package com.lanvonex.mobile.injectors.switchmap

import android.view.View
import android.widget.TextView
import app.search.result.ChannelSearchResult
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R

class ChannelSearchViewHolder(view: View) {

    private val name: TextView = view.findViewById(R.id.list_item_channel_name)!!
    private val icon: SimpleDraweeView = view.findViewById(R.id.list_item_channel_icon)!!
    private val lockIcon: TextView = view.findViewById(R.id.list_item_channel_lock_icon)!!

    fun bind(channelSearchResult: ChannelSearchResult) {
        icon.setImageURI(channelSearchResult.logoUri)
        name.text = channelSearchResult.title
        lockIcon.apply {
            // This is set on every bind, so a reused row never keeps the previous channel's lock
            // state.
            visibility = if (channelSearchResult.isAvailable) View.GONE else View.VISIBLE
        }
    }
}
