package com.lanvonex.core.model

import com.lanvonex.core.service.GsonEnumFactory

/**
 * Orientation of a VOD item's poster image (JSON key "image_style"). Read by GsonEnumFactory by
 * case-insensitive constant name; parcelled by constant name.
 */
enum class ImageStyle {
    PORTRAIT,
    LANDSCAPE,
    @GsonEnumFactory.DefaultEnumValue
    UNKNOWN
}
