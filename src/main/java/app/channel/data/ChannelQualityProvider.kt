/*
 * Picks which quality of a channel to use. It keeps the qualities that pass the availability check
 * for the current network, preferring the first HD one. selectQuality falls back further to the
 * list's first quality.
 */
package app.channel.data

import app.util2.NetworkMonitor
import com.lanvonex.core.model.Quality

class ChannelQualityProvider internal constructor(private val connectivityProvider: NetworkMonitor) {

    fun selectQuality(channelData: ChannelData, includesNonAvailable: Boolean): Quality? {
        return findBestQuality(channelData, includesNonAvailable) ?: channelData.qualityList.firstOrNull()
    }

    fun findBestQuality(channelData: ChannelData, includesNonAvailable: Boolean = false): Quality? {
        val availableQualities = channelData.qualityList.filter {
            // When includesNonAvailable is true, isUnmetered is not called and isAvailable
            // receives true.
            it.isAvailable(includesNonAvailable || connectivityProvider.isUnmetered())
        }
        // E.g. [SD, HD1, HD2] gives HD1; [SD1, SD2] gives SD1; an empty filtered list gives null.
        return availableQualities.firstOrNull { it.isHd } ?: availableQualities.firstOrNull()
    }
}
