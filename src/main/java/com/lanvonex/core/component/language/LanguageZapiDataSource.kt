/*
 * Fetches language names from the service and wraps the outcome in Result.
 */
package com.lanvonex.core.component.language

import com.lanvonex.core.service.response.IsoLanguageNamesResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.Result
import java.io.IOException

class LanguageZapiDataSource(private val zapiInterface: ZapiApi) {
    suspend fun getLanguageNames(): Result<IsoLanguageNamesResponse> {
        // Only IOException becomes Result.Error. Any other exception propagates to the caller.
        return try {
            Result.Success(zapiInterface.getLanguageNames())
        } catch (exception: IOException) {
            Result.Error(exception)
        }
    }
}
