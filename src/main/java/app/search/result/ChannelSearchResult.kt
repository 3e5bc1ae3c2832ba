/*
 * Pairs one channel hit's title, logo and availability flag with its ChannelData.
 */
package app.search.result

import android.net.Uri
import app.channel.data.ChannelData

data class ChannelSearchResult(
    val title: String,
    val logoUri: Uri?,
    val isAvailable: Boolean,
    val channelData: ChannelData
) : SearchResult()
