package app.util2

import android.net.Uri
import app.base.AppSettings
import app.base.DefaultAppConfig
import app.environment.Environment
import okhttp3.HttpUrl

class ZapiUrlProvider(
        private val variant: DefaultAppConfig,
        private val appPrefs: AppSettings) {

    fun getBaseUri(): Uri {
        val appId : String = variant.appID
        return buildUri(appId)
    }

    val baseUrl: HttpUrl get() {
        val appId : String = this.variant.appID
        return this.buildUrl(appId)
    }

    /**
     * appId goes into the host name unchanged, so it must be valid inside a hostname.
     */
    fun buildUri(appId: String) : Uri {
        val environment = appPrefs.getZapiEnvironment()
        // With no environment set, or with PRODUCTION, the host is built from appId. None of the
        // URIs ends with "/", since callers append paths that start with "/".
        if (environment != null) {
            when (environment) {
                Environment.QA -> return Uri.parse("https://qa.streaming.example")
                Environment.STAGING -> return Uri.parse("https://zapi-staging.streaming.example")
                Environment.PRODUCTION -> return Uri.parse("https://zapi" + appId + ".streaming.example")
                Environment.SANDBOX -> return Uri.parse("https://sandbox.streaming.example")
                Environment.LOCAL -> return Uri.parse(System.getProperty("zapi.base.url") ?: "http://127.0.0.1:8080")
            }
        }

        return Uri.parse("https://zapi" + appId + ".streaming.example")
    }

    /**
     * Returns the buildUri address as an HttpUrl.
     */
    fun buildUrl(appId: String) : HttpUrl {
        return HttpUrl.get(this.buildUri(appId).toString())
    }
}
