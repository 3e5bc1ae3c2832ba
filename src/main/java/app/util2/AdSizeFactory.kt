/*
 * Returns a fresh PublisherAdRequest.Builder on each call, with nothing preset.
 */
package app.util2

import com.google.android.gms.ads.doubleclick.PublisherAdRequest

class AdSizeFactory {
    fun createBuilder() : PublisherAdRequest.Builder {
        return PublisherAdRequest.Builder()
    }
}
