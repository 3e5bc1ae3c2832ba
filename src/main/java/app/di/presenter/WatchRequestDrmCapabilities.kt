/*
 * Pairs this device's DRM capabilities with those stated for casting.
 */
package app.di.presenter

data class WatchRequestDrmCapabilities(
    val local: DrmCapabilities,
    val cast: DrmCapabilities
)
