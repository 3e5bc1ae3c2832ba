package app.util2

/**
 * Checks whether the ExoPlayer Amazon quirks class is available at runtime.
 */
class AmazonDeviceCheck  {
    private val amazonDevice: Boolean
    /**
     * Checked once per instance, and the answer depends only on whether the class is present on
     * the classpath.
     */
    init {
        var result = false
        try {
            Class.forName("com.google.android.exoplayer2.util.AmazonQuirks")
            result = true
        } catch (ignored: ClassNotFoundException) {
        }
        amazonDevice = result
    }

    fun isAmazonDevice() = amazonDevice
}
