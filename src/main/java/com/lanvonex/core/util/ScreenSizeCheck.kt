package com.lanvonex.core.util

/**
 * States of the screen size check; NoneCheck carries whether a check is wanted.
 */
sealed class ScreenSizeCheck {
    data class NoneCheck(val checkScreenSize: Boolean) : ScreenSizeCheck()
    object Checking : ScreenSizeCheck()
    object Checked : ScreenSizeCheck()
}
