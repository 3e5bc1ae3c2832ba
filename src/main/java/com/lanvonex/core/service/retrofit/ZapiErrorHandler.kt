/*
 * Validates decoded zapi responses and turns their error payloads into ZapiException. For certain
 * internal codes, it runs session side effects before the exception is thrown.
 */
package com.lanvonex.core.service.retrofit

import app.base.AppSettings
import app.util2.TrackingCookieManager
import com.lanvonex.core.service.response.ZapiErrorResponse
import com.lanvonex.core.service.response.ZapiResponse

class ZapiErrorHandler(
    private val appPrefs: AppSettings,
    private val cookieStoreProvider: TrackingCookieManager,
    private val zapiClient: ZapiClient
) {
    
    /**
     * Returns a function for a map step that passes a successful response through and throws
     * otherwise.
     */
    fun <T> checkSuccess(): (T) -> T where T : ZapiResponse =
        { response ->
            if (response.isSuccess) {
                response
            } else {
                throw toException(response.error)
            }
        }
    
    /**
     * condition runs only when isSuccess is true. If it returns false, the response is still
     * rejected, and with no error payload that yields code 9999.
     */
    fun <T> checkSuccessIf(condition: () -> Boolean): (T) -> T where T : ZapiResponse =
        { response ->
            if (response.isSuccess && condition()) {
                response
            } else {
                throw toException(response.error)
            }
        }
    
    fun toException(error: ZapiErrorResponse?): Throwable {
        val internalCode = error?.internalCode
        handleErrorCode(internalCode)
        
        return when (error) {
            null -> ZapiException(9999)
            else -> ZapiException(error.internalCode)
        }
    }
    
    /**
     * Runs the same side effects for an exception built elsewhere, without throwing.
     */
    fun handleZapiException(zapiException: ZapiException) {
        val internalCode = zapiException.internalCode
        handleErrorCode(internalCode)
    }
    
    /**
     * Code 18 clears the failed subscription, syncs cookies, then reloads the session; code 3 only
     * reloads; any other code or null does nothing.
     */
    private fun handleErrorCode(internalCode: Int?) {
        when (internalCode) {
            18 -> {
                appPrefs.setFailedSubscription(null)
                cookieStoreProvider.syncIvwCookies()
                zapiClient.reloadSession()
            }
            3 -> {
                zapiClient.reloadSession()
            }
        }
    }
}
