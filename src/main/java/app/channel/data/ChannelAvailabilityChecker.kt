/*
 * Answers per-channel questions for display and playback. Title, DRM and HD come from the quality
 * that ChannelQualityProvider picks, which depends on the current network. Playable and PVR-only
 * states come straight from each quality's availability value. A quality list with no entries
 * makes every check false except isDrmRequired and isUnavailable.
 */
package app.channel.data

import com.lanvonex.core.model.Availability
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.Quality

class ChannelAvailabilityChecker internal constructor(private val channelQualityProvider: ChannelQualityProvider) {
    fun resolveTitle(channelData: ChannelData): String? {
        // If no quality qualifies, the channel's own title is used, so the result is null only
        // when that title is null.
        return channelQualityProvider.findBestQuality(channelData)?.title ?: channelData.channel.title
    }

    fun isDrmRequired(channelData: ChannelData): Boolean {
        // The `!= false` makes a missing quality count as DRM required, so it errs toward
        // requiring DRM.
        return channelQualityProvider.findBestQuality(channelData)?.isDrmRequired != false
    }

    fun isHd(channelData: ChannelData): Boolean {
        // With no qualifying quality the result is false.
        return channelQualityProvider.findBestQuality(channelData)?.isHd == true
    }

    fun isPlayable(channelData: ChannelData): Boolean {
        return hasPlayableQuality(channelData.channel)
    }

    fun isUnavailable(channelData: ChannelData): Boolean {
        // True only when no quality has a state in AVAILABLE_STATES, since PVR_ONLY is one of
        // those states.
        return !isPlayable(channelData) && !hasPvrOnly(channelData)
    }

    fun hasPvrOnly(channelData: ChannelData): Boolean {
        return hasPvrOnlyQuality(channelData.qualityList)
    }

    fun hasAvailableQuality(channelData: ChannelData, unmetered: Boolean): Boolean {
        return channelData.qualityList.any { it.isAvailable(unmetered) }
    }

    fun hasPlayableQuality(channel: Channel): Boolean {
        return channel.qualityList.any { it.availability in AVAILABLE_STATES }
    }

    fun hasPvrOnlyQuality(qualities: List<Quality>): Boolean {
        return qualities.any { it.availability == Availability.PVR_ONLY }
    }

    companion object {
        /**
         * Includes PVR_ONLY but not SUBSCRIBABLE, so a channel whose qualities are only
         * subscribable is not playable here.
         */
        private val AVAILABLE_STATES = listOf(
            Availability.AVAILABLE, Availability.NEEDS_INTERNAL_NETWORK,
            Availability.NEEDS_WIFI, Availability.PVR_ONLY
        )
    }
}
