/*
 * Builds a User-Agent string from three parts: the JVM http.agent property, a fixed app token, and
 * the device model with its SDK level.
 */
package com.lanvonex.core.service.factory

import android.os.Build
import com.google.common.base.CharMatcher

class UserAgentProvider {

    private fun getHttpAgent(): String? {
        return System.getProperty("http.agent")
    }

    private fun getDeviceInfo(): String {
        // The model is included only when every character is ASCII. Otherwise the slot is empty,
        // which leaves two spaces before the SDK number.
        return "ExampleApp/2.2027.0-11645 ${if (CharMatcher.ascii().matchesAllOf(Build.MODEL)) Build.MODEL else ""} ${Build.VERSION.SDK_INT}"
    }

    fun getUserAgent(): String {
        return getHttpAgent() + " " + getDeviceInfo()
    }
}
