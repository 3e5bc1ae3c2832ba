/*
 * OkHttp interceptor that forwards each request unchanged and checks the response status. Any
 * status outside 200–299 is turned into an exception built by the mapper and thrown. Callers
 * therefore only get successful responses back and handle failures as throws.
 */
package com.lanvonex.core.service

import com.lanvonex.core.service.retrofit.ZapiExceptionMapper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ZapiExceptionInterceptor(private val zapiExceptionFactory: ZapiExceptionMapper) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Responses failing isSuccessful become the mapper's exception; only passing responses
        // reach callers.
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            throw zapiExceptionFactory.fromOkHttpResponse(response)
        }

        return response
    }
}
