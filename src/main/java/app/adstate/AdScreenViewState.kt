package app.adstate

import android.content.res.Configuration.ORIENTATION_UNDEFINED

/**
 * Represents the current visual state of the screen.
 */
data class AdScreenViewState(
    /**
     * The screen orientation. Use `Configuration.ORIENTATION_UNDEFINED`,
     * `Configuration.ORIENTATION_LANDSCAPE` or `Configuration.ORIENTATION_PORTRAIT`.
     */
    val screenOrientation: Int = ORIENTATION_UNDEFINED,
    val hasMinimumTabletAdSize: Boolean = false
)
