/*
 * Queues one copy task per channel logo, built from the map key and its parsed URL, on a single
 * background thread where zero-delay tasks run one at a time in map order.
 */
package app.calletra

import com.lanvonex.core.util.Logger
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Loads the logos of all channels known to the TIF helper.
 */
class ChannelLogoLoader(
    private val insertUrlFactory: InsertUrlFactory,
    private val tifHelper: TifContentManager
) {

    private val scheduler = Executors.newSingleThreadScheduledExecutor()

    fun loadCalleTra() {
        val channelLogoUrls = tifHelper.channelLogoUrls
        Logger.debug(TAG, "Loading ${channelLogoUrls.size} channel logos")
        for ((key, value) in channelLogoUrls) {
            try {
                // A malformed URL throws before anything is scheduled, so only that channel is
                // skipped and the loop goes on.
                val request = insertUrlFactory.createRequest(key, URL(value))
                scheduler.schedule(request, 0, TimeUnit.SECONDS)
            } catch (ex: MalformedURLException) {
                Logger.debug(TAG, "Can't load $value, cause: $ex")
            }
        }
    }

    companion object {
        private val TAG = ChannelLogoLoader::class.java.simpleName
    }
}
