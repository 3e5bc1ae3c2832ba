/*
 * Immutable data for a player's stream info panel: title texts, icon and background image URIs,
 * blur and overlay settings, a cast device name and a cid, with every field defaulted.
 */
package com.lanvonex.core.component.player

import android.graphics.Color
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class PlayerControlStreamInfoViewState(
    val title: String? = null,
    val subTitle: String? = null,
    val iconUrl: Uri? = null,
    val backgroundUrl: Uri? = null,
    val blurBackground: Boolean = true,
    @ColorInt val backgroundOverlayColor: Int = Color.TRANSPARENT,
    @DrawableRes val backgroundOverlayResourceDrawable: Int = 0,
    val castDeviceName: CharSequence? = null,
    val cid: String? = null
)
