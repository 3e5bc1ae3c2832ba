/*
 * Names eight image resolution constants, ending with None, with no behavior attached.
 */
package com.lanvonex.core.util

enum class ImageResolution {
    ResolutionDetailHigh,
    ResolutionDetailLow,
    ResolutionLiveHigh,
    ResolutionLiveLow,
    ResolutionThumbnail,
    ResolutionOriginal,
    ResolutionPoster,
    None;
}
