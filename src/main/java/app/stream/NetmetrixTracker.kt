package app.stream

import app.base.DefaultAppConfig
import app.prefs.SessionStore
import com.lanvonex.core.model.DeviceIdentifier
import com.lanvonex.core.service.retrofit.ZapiRetrofitApi
import com.lanvonex.core.util.Logger
import com.lanvonex.core.util.Tracking
import java.io.IOException
import l.b0
import l.d0
import l.e_2
import l.f_2
import l.v
import l.y
import org.joda.time.h_2
import org.joda.time.l_2

class NetmetrixTracker(
    private val javaWebkitCookieManagerProxy: ZapiRetrofitApi,
    private val deviceIdentifier: DeviceIdentifier,
    private val variant: DefaultAppConfig,
    private val sessionPrefs: SessionStore
) {

    private var lastEventTime: l_2 = l_2(0L)
    private val httpClient: y = createHttpClient()

    fun trackEvent(clickTracking: Tracking.TrackingObject?) {
        val session = sessionPrefs.session
        val aliasedCountryCode = session?.aliasedCountryCode
        // Tracking happens only when a country code is set, the usage limit is active, the code is
        // "CH", and the event is not the settings screen.
        if (aliasedCountryCode.isNullOrEmpty() || (
                !variant.isUsageLimitActive ||
                    "CH" != aliasedCountryCode ||
                    Tracking.Screen.settings == clickTracking
                )
        ) {
            return
        }
        val currentEventTime = l_2.f()
        val diff = h_2(lastEventTime, currentEventTime).i()
        // Events closer than minIntervalMs to the last sent event are dropped, not queued.
        if (diff < minIntervalMs) {
            Logger.debug(TAG, "skip netmetrix tracking, cause within $minIntervalMs ms since last event")
            return
        }
        // Skipped events leave lastEventTime unchanged, so the interval counts from the last event
        // actually sent.
        lastEventTime = currentEventTime
        Logger.debug(TAG, "CH measurement event, device: $deviceIdentifier , code: ${deviceIdentifier.trackingIdCh}")
        // Appending the current time in milliseconds makes successive request URLs differ.
        val request = buildRequest("http://metrics.example/cgi-bin/ivw/CP" + deviceIdentifier.trackingIdCh + "?d=" + System.currentTimeMillis())
        httpClient.a(request).a(NetmetrixCallback())
    }

    private fun createHttpClient(): y {
        val builder = y.b()
        builder.a(v(javaWebkitCookieManagerProxy))
        return builder.a()
    }

    private fun buildRequest(url: String): b0 {
        val requestBuilder = b0.a()
        requestBuilder.b(url)
        requestBuilder.a("User-Agent", "Mozilla/5.0 (Linux; U; Android-universal)")
        requestBuilder.b()
        return requestBuilder.a()
    }

    /**
     * Outcomes are only logged. A failed event is not retried, and lastEventTime stays advanced.
     */
    private class NetmetrixCallback : f_2 {
        override fun a(call: e_2, e: IOException) {
            Logger.debugWithThrowable(TAG, "Problem executing netmetrix request", e)
        }

        override fun a(call: e_2, response: d0) {
            try {
                response.a()?.close()
            } catch (e: Exception) {
                Logger.debugWithThrowable(TAG, "Problem closing netmetrix request", e)
            }
        }
    }

    companion object {
        private val TAG = NetmetrixTracker::class.java.simpleName

        // Minimum time in ms between two tracked events
        private var minIntervalMs = 500L
    }
}
