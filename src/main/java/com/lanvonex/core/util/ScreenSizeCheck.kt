package com.lanvonex.core.util

/**
 * States of the screen size check; None carries whether a check is wanted.
 */
sealed class ScreenSizeCheck {
    data class None(val checkScreenSize: Boolean) : ScreenSizeCheck()
    object Checking : ScreenSizeCheck()
    object Checked : ScreenSizeCheck()
}
