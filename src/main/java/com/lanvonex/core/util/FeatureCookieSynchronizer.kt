/*
 * Copies the cookies stored for an app-specific URL onto the base URL's host, so requests to the
 * base URL send the same cookie names, values and paths.
 */
package com.lanvonex.core.util

import app.util2.ZapiUrlProvider
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import okhttp3.Cookie

class FeatureCookieSynchronizer(
    private val persistentCookieJar: PersistentCookieJar,
    private val zapiUrlProvider: ZapiUrlProvider
) {

    fun syncCookies(appId: String) {
        val baseUrl = zapiUrlProvider.baseUrl
        val zapiUrl = zapiUrlProvider.buildUrl(appId)
        // Nothing is copied or saved if either URL is null.
        if (baseUrl != null && zapiUrl != null) {
            val newCookies = persistentCookieJar.loadForRequest(zapiUrl).map {
                // Only name, value and path are carried over, and expiry, secure and httpOnly fall
                // back to the builder defaults. hostOnlyDomain replaces the domain set just before
                // it and marks the cookie host-only.
                Cookie.Builder()
                    .domain(baseUrl.host())
                    .name(it.name())
                    .value(it.value())
                    .path(it.path())
                    .hostOnlyDomain(baseUrl.host())
                    .build()
            }
            persistentCookieJar.saveFromResponse(baseUrl, newCookies)
        }
    }
}
