/*
 * Reads Android system properties by running getprop when the object is first accessed, and
 * exposes whether logging is enabled. readSystemProperty returns the first output line, or an
 * empty string on any failure, which parseBoolean treats as false.
 */
package com.lanvonex.core.util

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object SystemPropertyReader {
    val isLoggingEnabled: Boolean

    init {
        val loggingEnabled = readSystemProperty("com.mnet.player.LOGGING_ENABLED")
        isLoggingEnabled = java.lang.Boolean.parseBoolean(loggingEnabled)
        java.lang.Boolean.parseBoolean(readSystemProperty("com.mnet.player.SUITEST_ENABLED"))
    }

    private fun readSystemProperty(propName: String): String {
        var line = ""
        var p: Process? = null
        var reader: BufferedReader? = null

        try {
            // stderr is merged into the read stream. The reader and process are released in
            // finally whether or not reading failed.
            p = ProcessBuilder().command("/system/bin/getprop", propName).redirectErrorStream(true).start()
            reader = BufferedReader(InputStreamReader(p!!.inputStream))
            val read = reader.readLine()
            if (read != null) {
                line = read
            }
        } catch (ex: Exception) {
            Logger.errorWithThrowable("SystemProperties", "Failed to read System Property $propName", ex)
        } finally {
            try {
                reader?.close()
            } catch (ignored: IOException) {
            }
            p?.destroy()
        }
        return line
    }
}
