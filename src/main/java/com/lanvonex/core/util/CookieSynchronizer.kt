/*
 * Copies the cookies that the Java-net cookie jar holds for the API base URL into the persistent
 * cookie jar, but only while the settings report that migration is needed, and then marks the
 * migration done.
 */
package com.lanvonex.core.util

import app.base.AppSettings
import app.util2.ZapiUrlProvider
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import okhttp3.JavaNetCookieJar

/**
 * Used for a one-time migration of cookies from the old cookie jar to a new PersistentCookieJar.
 */
class CookieSynchronizer(
        private val persistentCookieJar: PersistentCookieJar,
        private val javaNetCookieJar: JavaNetCookieJar,
        private val zapiUrlProvider: ZapiUrlProvider,
        private val appPrefs: AppSettings) {
    fun syncCookies() {
        if (appPrefs.isCookieMigrationNeeded) {
            val url = zapiUrlProvider.baseUrl
            val cookies = javaNetCookieJar.loadForRequest(url)
            if (!cookies.isEmpty()) {
                persistentCookieJar.saveFromResponse(url, cookies)
            }

            // The flag is set even when the old jar had no cookies, so an empty jar still ends the
            // migration. If saving throws, this line is not reached and the next call retries.
            appPrefs.setCookieMigrationDone()
        }
    }
}
