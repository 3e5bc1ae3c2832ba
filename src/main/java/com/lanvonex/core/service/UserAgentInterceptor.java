package com.lanvonex.core.service;

import java.io.IOException;

import l.b0;
import l.d0;
import l.u;

/**
 * Each intercepted request is rebuilt with the "Accept" and "User-Agent" values below before it
 * continues.
 */
public class UserAgentInterceptor implements u {
    private String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public d0 intercept(u.a chain) throws IOException {
        b0.a builder = chain.p().f();
        builder.a("Accept", "application/json");
        builder.a("User-Agent", userAgent);

        return chain.a(builder.a());
    }
}
