/*
 * Sends a throttled measurement hit over HTTP when a tracking event qualifies. trackEvent first
 * filters on session country, a config flag and the screen, then drops events within the minimum
 * interval of the last sent one. It finally fires an asynchronous GET through an OkHttp client
 * that keeps cookies through the handler passed in. The callback only logs failures and closes
 * response bodies.
 */
package app.stream

import app.base.DefaultAppConfig
import app.prefs.SessionStore
import com.lanvonex.core.model.DeviceIdentifier
import com.lanvonex.core.service.retrofit.ZapiRetrofitApi
import com.lanvonex.core.util.Logger
import com.lanvonex.core.util.Tracking
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.joda.time.Duration
import org.joda.time.Instant

class NetmetrixTracker(
    private val javaWebkitCookieManagerProxy: ZapiRetrofitApi,
    private val deviceIdentifier: DeviceIdentifier,
    private val variant: DefaultAppConfig,
    private val sessionPrefs: SessionStore
) {

    /**
     * Starts at the epoch, so the first qualifying event is never throttled.
     */
    private var lastEventTime: Instant = Instant(0L)
    private val httpClient: OkHttpClient = createHttpClient()

    fun trackEvent(clickTracking: Tracking.TrackingObject?) {
        val session = sessionPrefs.session
        val aliasedCountryCode = session?.aliasedCountryCode
        // Proceeds only when the session's aliased country code is exactly "CH", the usage limit
        // flag is on and the event is not the settings screen; a missing session counts as an
        // empty code.
        if (aliasedCountryCode.isNullOrEmpty() || (
                !variant.isUsageLimitActive ||
                    "CH" != aliasedCountryCode ||
                    Tracking.Screen.settings == clickTracking
                )
        ) {
            return
        }
        val currentEventTime = Instant.now()
        val diff = Duration(lastEventTime, currentEventTime).millis
        // Skipped events do not move lastEventTime, so with the 500 ms gap, events at 0, 300 and
        // 600 ms after a sent one send only at 0 and 600.
        if (diff < minIntervalMs) {
            Logger.debug(TAG, "skip netmetrix tracking, cause within $minIntervalMs ms since last event")
            return
        }
        lastEventTime = currentEventTime
        Logger.debug(TAG, "CH measurement event, device: $deviceIdentifier , code: ${deviceIdentifier.trackingIdCh}")
        // The trailing millisecond timestamp makes each request URL distinct.
        val request = buildRequest("http://metrics.example/cgi-bin/ivw/CP" + deviceIdentifier.trackingIdCh + "?d=" + System.currentTimeMillis())
        httpClient.newCall(request).enqueue(NetmetrixCallback())
    }

    private fun createHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.cookieJar(JavaNetCookieJar(javaWebkitCookieManagerProxy))
        return builder.build()
    }

    private fun buildRequest(url: String): Request {
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.addHeader("User-Agent", "Mozilla/5.0 (Linux; U; Android-universal)")
        requestBuilder.get()
        return requestBuilder.build()
    }

    private class NetmetrixCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
            Logger.debugWithThrowable(TAG, "Problem executing netmetrix request", e)
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                // Closing the body releases the connection back to OkHttp; a failure while closing
                // is only logged.
                response.body()?.close()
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
