/*
 * Builds channel logo image URLs from the session's stored logo base URL and the logo token of a
 * quality entry that ChannelQualityProvider picks for the channel.
 */
package com.lanvonex.core.component.channel

import app.channel.data.ChannelData
import app.channel.data.ChannelQualityProvider
import app.prefs.SessionStore
import com.lanvonex.core.model.ChannelLogoDimension
import com.lanvonex.core.model.LogoBackColor

class ChannelLogoUrlBuilder(
        private val sessionPrefs: SessionStore,
        private val channelQualityProvider: ChannelQualityProvider
) {
    /**
     * JvmOverloads lets Java callers leave out backColor and alexaMode. The result is null when no
     * base URL is stored, no channel is given, or the chosen quality has no token. Otherwise it
     * has the form base/token/color/dimension.png.
     */
    @JvmOverloads
    fun buildLogoUrl(channelData: ChannelData?, dimension: ChannelLogoDimension, backColor: LogoBackColor = LogoBackColor.BLACK, alexaMode: Boolean = false): String? {
        if (sessionPrefs.logoBaseUrl == null || channelData == null) {
            return null
        }
        val quality = channelQualityProvider.selectQuality(channelData, alexaMode)
        val logoToken = quality?.logoToken
        return if (logoToken != null) "${sessionPrefs.logoBaseUrl}/$logoToken/${backColor.color}/${dimension.dimenString}.png" else null
    }

    fun getLogoToken(channelData: ChannelData, alexaMode: Boolean): String? {
        val bestQuality = channelQualityProvider.findBestQuality(channelData, alexaMode)
        return bestQuality?.logoToken
    }
}
