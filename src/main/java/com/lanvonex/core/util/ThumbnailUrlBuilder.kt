/*
 * Builds image, live-thumbnail and channel-logo URLs from tokens. It maps each requested
 * resolution to a size string and, for the default cases, picks the size by whether the network is
 * currently unmetered. Image and logo URLs use base URLs from the session store and give null when
 * the base URL or the token is empty. Thumbnail URLs use a fixed host and always return a string.
 */
package com.lanvonex.core.util

import android.content.res.Resources
import app.prefs.SessionStore
import app.util2.NetworkMonitor
import com.mnet.player.R

class ThumbnailUrlBuilder(private val sessionPrefs: SessionStore, private val connectivityProvider: NetworkMonitor,
                          private val resources: Resources) {

    /**
     * A getter, so each URL reads the network state at the moment it is built.
     */
    private val defaultSize: String
        get() = if (connectivityProvider.isUnmetered()) "480x270" else "320x180"

    private val smallThumbSize: String
        get() = if (connectivityProvider.isUnmetered()) "105x60" else "105x60"

    private val liveLowSize: String
        get() = if (connectivityProvider.isUnmetered()) "480x272" else "320x180"

    fun buildImageUrl(pictureToken: String?, resolution: ImageResolution = ImageResolution.None): String? {
        val size = when (resolution) {
            ImageResolution.None -> defaultSize
            ImageResolution.ResolutionOriginal -> "original"
            ImageResolution.ResolutionThumbnail -> "320x240" // careful: 240 not 180
            ImageResolution.ResolutionDetailLow -> "320x180"
            ImageResolution.ResolutionDetailHigh -> "480x270"
            ImageResolution.ResolutionLiveLow -> "320x180"
            ImageResolution.ResolutionLiveHigh -> "480x272"
            ImageResolution.ResolutionPoster -> "480"
        }

        val imageBaseUrl = sessionPrefs.imageBaseUrl
        return when {
            // A missing or blank base URL or token gives null, so callers must handle that.
            imageBaseUrl == null || imageBaseUrl.isBlank() || pictureToken == null || pictureToken.isBlank() -> null
            // Sized formats get a "format_" prefix: base b, token t and DetailLow give
            // b/t/format_320x180.jpg, while Original gives b/t/original.jpg.
            size != "original" -> "$imageBaseUrl/$pictureToken/format_$size.jpg"
            else -> "$imageBaseUrl/$pictureToken/$size.jpg"
        }
    }

    fun buildThumbUrl(token: String?, screenSizeCheck: ScreenSizeCheck = ScreenSizeCheck.NoneCheck(false)): String {
        val resolution: String = when (screenSizeCheck) {
            is ScreenSizeCheck.Checking -> "480x272"
            is ScreenSizeCheck.Checked -> "320x180"
            is ScreenSizeCheck.NoneCheck -> {
                val size = liveLowSize
                // When the screen size is to be checked, the size segment comes from a string
                // resource instead.
                if (screenSizeCheck.checkScreenSize) {
                    resources.getString(R.string.live_preview_image_url_suffix)
                } else
                    size
            }
        }

        // The random number after "#" is a URL fragment, which HTTP clients do not send. It makes
        // every returned string differ, even for the same token. A null token is written as
        // "null".
        return "https://thumb.images.example/$token/$resolution.jpg#${Math.random()}"
    }

    fun buildLogoUrl(channelLogoToken: String?, logoResolution: LogoResolution): String? {
        val resolution = when (logoResolution) {
            is LogoResolution.NoneLogoResolution -> smallThumbSize
            is LogoResolution.ResolutionBrandLogo -> "140x80"
            is LogoResolution.ResolutionLogoHigh -> "105x60"
            is LogoResolution.ResolutionLogoLow -> "105x60"
            is LogoResolution.ResolutionProviderLogo -> "480x270"
        }
        val logoBaseUrl = sessionPrefs.logoBaseUrl
        return if (logoBaseUrl.isNullOrEmpty() || channelLogoToken.isNullOrEmpty()) {
            null
        } else {
            "${sessionPrefs.logoBaseUrl}/$channelLogoToken/${if (logoResolution.isBlack()) "black" else "white"}/$resolution.png"
        }
    }
}
