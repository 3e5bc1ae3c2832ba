package com.lanvonex.core.service

import com.lanvonex.core.service.retrofit.ZapiExceptionMapper
import java.io.IOException
import l.d0
import l.u

class ZapiExceptionInterceptor(private val zapiExceptionFactory: ZapiExceptionMapper) : u {

    @Throws(IOException::class)
    override fun intercept(chain: u.a): d0 {
        // Responses failing g() become the mapper's exception; only passing responses reach
        // callers.
        val response = chain.a(chain.p())
        if (!response.g()) {
            throw zapiExceptionFactory.fromOkHttpResponse(response)
        }

        return response
    }
}
