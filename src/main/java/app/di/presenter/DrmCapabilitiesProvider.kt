/*
 * Reads the device's DRM security level and maximum HDCP level on the first getCapabilities call
 * and caches them for the life of the instance. It opens a MediaDrm session for a fixed scheme
 * UUID and reads both properties through helpers that turn read errors into fallback strings. It
 * then releases the session in the way the API level requires. If the scheme is not supported at
 * all, both values fall back to fixed placeholders.
 */
package app.di.presenter

import android.annotation.SuppressLint
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.Build

import com.lanvonex.core.util.Logger

import java.util.UUID

class DrmCapabilitiesProvider {
    private val widevineUuid = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
    private val logTag = "DrmCapabilities"

    private val securityLevelProperty = "securityLevel"
    private val maxHdcpProperty = "maxHdcpLevel"
    private val unsupportedValue = "unsupported"

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls compute the value once.
     * Every later call reuses whatever was computed, including the fallback values.
     */
    private val lazyCapabilities = lazy {
        var securityLevel: String
        var maxHdcpLevel: String
        try {
            val mediaDrm = MediaDrm(widevineUuid)
            securityLevel = readSecurityLevel(mediaDrm)
            maxHdcpLevel = readMaxHdcpLevel(mediaDrm)

            // Runs only after both reads, since each read needs the open session.
            releaseDrm(mediaDrm)
        } catch (exception: UnsupportedSchemeException) {
            // MediaDrm construction throws for a scheme the device lacks. The result is then
            // ("unsupported", "HDCP_LEVEL_UNKNOWN").
            securityLevel = unsupportedValue
            maxHdcpLevel = HdcpLevel.HDCP_LEVEL_UNKNOWN.name
        }

        DrmCapabilities(securityLevel, maxHdcpLevel)
    }

    fun getCapabilities(): DrmCapabilities {
        return lazyCapabilities.value
    }

    @SuppressLint("WrongConstant")
    private fun readSecurityLevel(mediaDrm: MediaDrm): String {
        return try {
            mediaDrm.getPropertyString(securityLevelProperty)
        } catch (e: IllegalStateException) {
            Logger.errorWithThrowable(logTag, "IllegalStateException when reading widevine security level", e)
            unsupportedValue
        }
    }

    @SuppressLint("WrongConstant")
    private fun readMaxHdcpLevel(mediaDrm: MediaDrm): String {
        return try {
            // On API 28 and above, the integer level is mapped to an enum name, e.g. 5 becomes
            // "HDCP_V2_2". Below that, the raw property string is returned, so the two paths can
            // yield different formats.
            if (Build.VERSION.SDK_INT >= 28) {
                mediaDrm.maxHdcpLevel.toHdcpLevel().name
            } else {
                mediaDrm.getPropertyString(maxHdcpProperty)
            }
        } catch (e: IllegalStateException) {
            Logger.errorWithThrowable(logTag, "IllegalStateException when reading max hdcp level", e)
            HdcpLevel.HDCP_LEVEL_UNKNOWN.name
        } catch (e: IllegalArgumentException) {
            Logger.errorWithThrowable(logTag, "IllegalArgumentException when reading max hdcp level", e)
            HdcpLevel.HDCP_LEVEL_UNKNOWN.name
        }
    }

    private fun releaseDrm(mediaDrm: MediaDrm) {
        // close() exists from API 28; older levels only offer release().
        if (Build.VERSION.SDK_INT >= 28) {
            mediaDrm.close()
        } else {
            mediaDrm.release()
        }
    }

    /**
     * Any value outside 0 to 6 other than Int.MAX_VALUE maps to HDCP_LEVEL_UNKNOWN, so
     * unrecognised levels never throw.
     */
    private fun Int.toHdcpLevel(): HdcpLevel {
        return when (this) {
            0 -> HdcpLevel.HDCP_LEVEL_UNKNOWN
            1 -> HdcpLevel.HDCP_NONE
            2 -> HdcpLevel.HDCP_V1
            3 -> HdcpLevel.HDCP_V2
            4 -> HdcpLevel.HDCP_V2_1
            5 -> HdcpLevel.HDCP_V2_2
            6 -> HdcpLevel.HDCP_V2_3
            Int.MAX_VALUE -> HdcpLevel.HDCP_NO_DIGITAL_OUTPUT
            else -> HdcpLevel.HDCP_LEVEL_UNKNOWN
        }
    }
}
