package com.lanvonex.core.util;

import android.content.Context;
import android.webkit.CookieManager;

import app.base.AppSettings;
import app.shared.base.util.ApiUrlProvider;

import h.c.b;

import j.a.a;

/**
 * get() builds a new SessionManager on every call. It takes each dependency from its provider at
 * that moment, in the order the SessionManager constructor expects.
 */
public final class SessionManagerFactory implements b<SessionManager> {
    private final a<AppSettings> clientProvider;
    private final a<CookieManager> cookieManagerProvider;
    private final a<Context> contextProvider;
    private final a<ApiUrlProvider> configProvider;

    /**
     * The parameter order here differs from the order the fields are declared in. create() and
     * get() both pass arguments in this parameter order.
     */
    public SessionManagerFactory(a<AppSettings> clientProvider, a<Context> contextProvider, a<ApiUrlProvider> configProvider, a<CookieManager> cookieManagerProvider) {
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    public static b<SessionManager> create(a<AppSettings> clientProvider, a<Context> contextProvider, a<ApiUrlProvider> configProvider, a<CookieManager> cookieManagerProvider) {
        return new SessionManagerFactory(clientProvider, contextProvider, configProvider, cookieManagerProvider);
    }

    @Override
    public SessionManager get() {
        return new SessionManager(clientProvider.get(), contextProvider.get(), configProvider.get(), cookieManagerProvider.get());
    }
}
