/*
 * Holds a DRM security level and a maximum HDCP level as plain strings.
 */
package app.di.presenter

data class DrmCapabilities(val drmLevel: String, val maxHdcpLevel: String)
