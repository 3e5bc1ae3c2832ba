/*
 * Builds a PNG logo Uri from the stored image base URL, the session's image token, a background
 * color and a logo size. It also defines the fixed logo sizes as shared constants.
 */
package com.lanvonex.core.util

import android.net.Uri
import app.prefs.SessionStore
import com.google.common.collect.ImmutableList
import com.lanvonex.core.model.BrandLogoDimension
import com.lanvonex.core.model.LogoBackColor

/**
 * convenience class for obtaining the brand logo Uri
 */
class BrandLogoUrlBuilder(private val sessionPrefs: SessionStore) {

    /**
     * Returns null when there is no session or the session has no image token. Otherwise it joins
     * the base URL, token, color and dimension string with slashes and appends ".png".
     */
    fun buildLogoUri(backColor: LogoBackColor, dimension: BrandLogoDimension) =
        sessionPrefs.session?.imageToken?.let { token ->
            Uri.parse("${sessionPrefs.imageBaseUrl}/$token/${backColor.color}/${dimension.dimenString}.png")
        }

    companion object {
        @JvmField val DIMEN_280_78 = BrandLogoDimension(280, 78)
        @JvmField val DIMEN_420_117 = BrandLogoDimension(420, 117)
        @JvmField val DIMEN_560_156 = BrandLogoDimension(560, 156)
        @JvmField val DIMEN_840_234 = BrandLogoDimension(840, 234)
        @JvmField val DIMEN_1120_312 = BrandLogoDimension(1120, 312)

        /**
         * The sizes run from smallest to largest and all keep the same shape: each is a multiple
         * of 140x39, so 280x78 is twice it and 1120x312 is eight times it.
         */
        private val DIMENSIONS: List<BrandLogoDimension> = ImmutableList.of(
            DIMEN_280_78,
            DIMEN_420_117,
            DIMEN_560_156,
            DIMEN_840_234,
            DIMEN_1120_312
        )
    }
}
