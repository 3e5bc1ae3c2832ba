package com.lanvonex.core.service;

import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;

/**
 * Each get() builds a new ZapiExceptionInterceptor from whatever provider.get() returns. Nothing
 * is cached.
 */
public final class ApiFactory implements h.c.b<ZapiExceptionInterceptor> {
    private final j.a.a<ZapiExceptionMapper> provider;

    public ApiFactory(j.a.a<ZapiExceptionMapper> provider) {
        this.provider = provider;
    }

    @Override
    public ZapiExceptionInterceptor get() {
        return new ZapiExceptionInterceptor(provider.get());
    }

    public static h.c.b<ZapiExceptionInterceptor> create(j.a.a<ZapiExceptionMapper> provider) {
        return new ApiFactory(provider);
    }
}
