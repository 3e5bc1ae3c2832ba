/*
 * Keeps a live map of channels by id next to a loader of channel groups: callers merge entries in
 * with putAllChannels and read back the same map. Construction starts loading at once.
 */
package app.channel

import android.content.Context
import app.channel.data.ChannelData
import app.channel.data.ChannelDataGroup
import app.prefs.SessionStore
import app.util2.ChannelCursorReader
import app.util2.NetworkMonitor
import com.google.common.collect.Maps
import java.util.HashMap

public abstract class ChannelDataLoader(
    context: Context,
    idOfLoader: Int,
    private val channelCursorExtractor: ChannelCursorReader,
    sessionPrefs: SessionStore,
    connectivityProvider: NetworkMonitor
) : CollectionLoader<List<ChannelDataGroup>>(context, idOfLoader) {

    private val channelMap = HashMap<String, ChannelData>()

    public fun putAllChannels(allChannelMap: Map<String, ChannelData>) {
        channelMap.putAll(allChannelMap)
    }

    public fun getChannelMap(): Map<String, ChannelData> = channelMap

    public fun getChannelCursorExtractor(): ChannelCursorReader = channelCursorExtractor

    public fun mapChannelsById(channelList: List<ChannelData>): Map<String, ChannelData> {
        // Guava's uniqueIndex returns an immutable map and throws on a repeated cid
        // (IllegalArgumentException) or a null one (NullPointerException).
        return Maps.uniqueIndex(channelList) { channelData -> channelData?.cid }
    }

    init {
        // Runs during construction, after channelMap is set but before any subclass initializer.
        super.load()
    }
}
