/*
 * Builds the DRM capabilities sent with a watch request. The local part comes from the provider's
 * cached device query. The cast part is a fixed pair chosen by whether casting is active at the
 * moment create is called.
 */
package app.di.presenter

import app.cast.CastStatus

class WatchRequestDrmCapabilitiesFactory(
    private val castWrapper: CastStatus,
    private val localDrmCapabilitiesProvider: DrmCapabilitiesProvider
) {

    fun create(): WatchRequestDrmCapabilities {
        return WatchRequestDrmCapabilities(
            local = localDrmCapabilitiesProvider.getCapabilities(),
            cast = buildCapabilities()
        )
    }

    private fun buildCapabilities(): DrmCapabilities {
        return if (castWrapper.isActive) {
            DrmCapabilities("Playready2000", "HDCP_V1_0")
        } else {
            DrmCapabilities("L1", "HDCP_V2_2")
        }
    }
}
