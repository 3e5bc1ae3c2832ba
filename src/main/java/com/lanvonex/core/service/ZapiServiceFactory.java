package com.lanvonex.core.service;

import android.content.Context;

/**
 * Each get() builds a new ZapiService.Starter from whatever contextProvider.get() returns. Nothing
 * is cached.
 */
public final class ZapiServiceFactory implements h.c.b<ZapiService.Starter> {
    private final j.a.a<Context> contextProvider;

    public ZapiServiceFactory(j.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ZapiService.Starter get() {
        return new ZapiService.Starter(contextProvider.get());
    }

    public static h.c.b<ZapiService.Starter> create(j.a.a<Context> contextProvider) {
        return new ZapiServiceFactory(contextProvider);
    }
}
