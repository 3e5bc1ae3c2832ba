/*
 * Models which kind of logo applies (none, high, low, brand or provider). Each variant carries a
 * flag for whether the logo is black, which callers read through isBlack().
 */
package com.lanvonex.core.util

sealed class LogoResolution(private val black: Boolean) {
    abstract fun isBlack(): Boolean
    /**
     * Each variant stores its own black value as data-class state, so ResolutionLogoHigh(true) is
     * not equal to ResolutionLogoHigh(false).
     */
    data class NoneLogoResolution(private val black: Boolean) : LogoResolution(black) {
        override fun isBlack() = black
    }

    data class ResolutionLogoHigh(private val black: Boolean) : LogoResolution(black) {
        override fun isBlack() = black
    }

    data class ResolutionLogoLow(private val black: Boolean) : LogoResolution(black) {
        override fun isBlack() = black
    }

    data class ResolutionBrandLogo(private val black: Boolean) : LogoResolution(black) {
        override fun isBlack() = black
    }

    data class ResolutionProviderLogo(private val black: Boolean) : LogoResolution(black) {
        override fun isBlack() = black
    }
}
