/*
 * Builds image pipeline memory cache limits from ActivityManager. Each get call reads the memory
 * class afresh and returns new params.
 */
package app.memory

import android.app.ActivityManager
import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.MemoryCacheParams

/**
 * Supplies [MemoryCacheParams] whose max cache size is derived from the device's memory class.
 */
public class BitmapMemoryCacheParamsSupplier(private val activityManager: ActivityManager) :
    Supplier<MemoryCacheParams> {

    private fun computeMaxCacheSizeInLowMemoryDevice(): Int {
        val maxMemory = Math.min(activityManager.memoryClass * MB, Integer.MAX_VALUE)

        // With memoryClass 48, maxMemory is 48 MB and falls in the 32–64 MB band, giving 6 MB.
        // With 192 it is 192 MB, giving 192 / 6 = 32 MB.
        return if (maxMemory < 32 * MB) {
            4 * MB
        } else if (maxMemory < 64 * MB) {
            6 * MB
        } else {
            maxMemory / 6
        }
    }

    /**
     * Only total size and entry count (256) are bounded; the other three limits are left at
     * Integer.MAX_VALUE.
     */
    override fun get(): MemoryCacheParams {
        return MemoryCacheParams(
            computeMaxCacheSizeInLowMemoryDevice(),
            IMAGE_CACHE_NUM_MAX_CACHED_ENTRIES,
            Integer.MAX_VALUE,
            Integer.MAX_VALUE,
            Integer.MAX_VALUE
        )
    }

    companion object {
        private const val IMAGE_CACHE_NUM_MAX_CACHED_ENTRIES = 256
        private const val MB = 1024 * 1024
    }
}
