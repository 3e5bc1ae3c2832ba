package app.util2

import app.base.AppSettings
import leakcanary.LeakCanary

/**
 * Service which wraps the actual leakCanary api
 */
class LeakCanaryController( private val appPrefs: AppSettings) {

    /**
     * Stores whether leaks should be watched
     *
     * @param enabled whether the LeakCanary should be enabled
     */
    fun setLeakCanaryEnabled(enabled: Boolean) {
        // This only persists the flag. Nothing here applies it to the leak watcher.
        appPrefs.setLeakCanaryEnabled(enabled)
    }

    /**
     * @return true in case feature is enabled, otherwise false
     */
    fun isLeakCanaryEnabled() = appPrefs.isLegacy

    /**
     * Applies the stored enabled state to the leak watcher configuration
     */
    fun dumpHeap() {
        val leakCanary = LeakCanary
        // The last two arguments are always true.
        leakCanary.config = leakCanary.config.copy(dumpHeap = appPrefs.isLegacy, dumpHeapWhenDebugging = true, computeRetainedHeapSize = true)
    }

}
