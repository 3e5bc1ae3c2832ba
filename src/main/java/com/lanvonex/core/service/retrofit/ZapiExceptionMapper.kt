/*
 * Turns failed HTTP replies and arbitrary throwables into ZapiException values that carry an
 * internal code, the HTTP status and a map of extra details. Both response entry points read the
 * error body as text and hand it to parseErrorBody, which decodes it with the shared Gson
 * instance. toZapiException unwraps thrown errors, including RxJava CompositeException, and routes
 * any HttpException through the same parsing.
 */
package com.lanvonex.core.service.retrofit

import com.google.gson.JsonSyntaxException
import com.lanvonex.core.service.GsonProvider
import com.lanvonex.core.service.response.ZapiErrorResponse
import io.reactivex.exceptions.CompositeException
import java.io.IOException
import okhttp3.Response
import retrofit2.HttpException

class ZapiExceptionMapper {
    private val gson = GsonProvider.gson()
    
    /**
     * string() consumes the error body, so it cannot be read again afterwards. A read failure
     * yields code 9013 with the status code and an empty options map.
     */
    fun fromRetrofitResponse(response: retrofit2.Response<*>): ZapiException {
        val statusCode = response.code()
        val errorBody = try {
            response.errorBody()!!.string()
        } catch (e: IOException) {
            return ZapiException(9013, statusCode, HashMap<String, String>())
        }
        return parseErrorBody(statusCode, errorBody)
    }
    
    fun fromOkHttpResponse(response: Response): ZapiException {
        val statusCode = response.code()
        // Unlike fromRetrofitResponse, an IOException while reading the body is not caught here
        // and reaches the caller.
        val errorBody = response.body()!!.string()
        return parseErrorBody(statusCode, errorBody)
    }
    
    private fun parseErrorBody(statusCode: Int, errorBody: String?): ZapiException {
        var internalCode: Int
        // Holds only the details the server actually sent; each numeric field uses -1 as its
        // absent marker and is skipped then.
        val options = HashMap<String, String>()
        try {
            val zapiErrorResponse = gson.fromJson(
                errorBody, ZapiErrorResponse::class.java
            )
            if (zapiErrorResponse != null) {
                internalCode = zapiErrorResponse.internalCode
                
                zapiErrorResponse.errorMessage?.login?.let {
                    options["login"] = it
                }
                
                if (zapiErrorResponse.numToRecord != -1) {
                    options["num_to_record"] =
                        zapiErrorResponse.numToRecord.toString()
                }
                
                if (zapiErrorResponse.pinAttemptsLeft != -1) {
                    options["pin_attempts_left"] =
                        zapiErrorResponse.pinAttemptsLeft.toString()
                }
                
                // Timestamps and durations arrive in seconds and are stored as millisecond text,
                // e.g. 300 becomes "300000".
                if (zapiErrorResponse.pinRequiredUntilTimestampSeconds != -1L) {
                    options["pin_required_until"] =
                        (zapiErrorResponse.pinRequiredUntilTimestampSeconds * 1000).toString()
                }
                
                if (zapiErrorResponse.pinLockedUntilTimestampSeconds != -1L) {
                    options["pin_locked_until"] =
                        (zapiErrorResponse.pinLockedUntilTimestampSeconds * 1000).toString()
                }
                
                if (zapiErrorResponse.pinLockedTotalSeconds != -1L) {
                    options["pin_locked_total"] =
                        (zapiErrorResponse.pinLockedTotalSeconds * 1000).toString()
                }
                
                if (zapiErrorResponse.numberOfRecordingsToRemove != -1) {
                    options["num_to_remove"] =
                        zapiErrorResponse.numberOfRecordingsToRemove.toString()
                }
                
            } else {
                // Gson returns null for a null or empty body, which maps to 9999; a malformed body
                // maps to 9012 below.
                internalCode = 9999
            }
        } catch (e: JsonSyntaxException) {
            internalCode = 9012
        } catch (e: IOException) {
            internalCode = 9013
        }
        
        return ZapiException(
            internalCode,
            statusCode,
            options
        )
    }
    
    /**
     * Inside a CompositeException, a ZapiException anywhere in the list wins over an
     * HttpException, even one listed earlier. Only when neither is present is the composite itself
     * wrapped.
     */
    fun toZapiException(throwable: Throwable): ZapiException {
        return when (throwable) {
            is ZapiException -> throwable
            is HttpException -> fromHttpException(throwable)
            is CompositeException -> {
                findZapiException(throwable) ?: findHttpException(throwable).let { httpException ->
                    if (httpException != null) {
                        fromHttpException(httpException)
                    } else {
                        ZapiException(throwable)
                    }
                }
            }
            else -> ZapiException(throwable)
        }
    }
    
    private fun findZapiException(e: CompositeException): ZapiException? {
        return e.exceptions.firstOrNull { e -> e is ZapiException } as ZapiException?
    }
    
    private fun findHttpException(e: CompositeException): HttpException? {
        return e.exceptions.firstOrNull { e -> e is HttpException } as HttpException?
    }
    
    private fun fromHttpException(e: HttpException): ZapiException {
        return fromRetrofitResponse(e.response()!!)
    }
    
}
