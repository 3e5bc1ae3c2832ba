/*
 * Dagger factory that builds a ZapiExceptionInterceptor around the ZapiExceptionMapper its
 * provider supplies.
 */
package com.lanvonex.core.service;

import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;

public final class ApiFactory implements dagger.internal.Factory<ZapiExceptionInterceptor> {
    private final javax.inject.Provider<ZapiExceptionMapper> provider;

    public ApiFactory(javax.inject.Provider<ZapiExceptionMapper> provider) {
        this.provider = provider;
    }

    @Override
    public ZapiExceptionInterceptor get() {
        // Each call asks the provider for a mapper and wraps it in a new interceptor, so this
        // factory keeps no instance between calls.
        return new ZapiExceptionInterceptor(provider.get());
    }

    public static dagger.internal.Factory<ZapiExceptionInterceptor> create(javax.inject.Provider<ZapiExceptionMapper> provider) {
        return new ApiFactory(provider);
    }
}
