/*
 * OkHttp interceptor that stamps every outgoing request with a JSON Accept header and the
 * User-Agent string given at construction, then passes the rewritten request down the chain.
 */
package com.lanvonex.core.service;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {
    private String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any value already set under that name rather than adding a second one.
        builder.header("Accept", "application/json");
        builder.header("User-Agent", userAgent);

        return chain.proceed(builder.build());
    }
}
