/*
 * A Dagger factory that creates a new SessionManager on each get, taking the settings, context,
 * URL provider and cookie manager from their providers at that moment. It stores the providers,
 * not their values, so each SessionManager can receive whatever the providers hand out at that
 * time.
 */
package com.lanvonex.core.util;

import android.content.Context;
import android.webkit.CookieManager;

import app.base.AppSettings;
import app.util2.ZapiUrlProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<SessionManager> {
    private final Provider<AppSettings> clientProvider;
    private final Provider<CookieManager> cookieManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ZapiUrlProvider> configProvider;

    /**
     * The parameter order is settings, context, URL provider, cookie manager, which differs from
     * the field order; create and get keep the order that SessionManager's constructor expects.
     */
    public SessionManagerFactory(Provider<AppSettings> clientProvider, Provider<Context> contextProvider, Provider<ZapiUrlProvider> configProvider, Provider<CookieManager> cookieManagerProvider) {
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    public static Factory<SessionManager> create(Provider<AppSettings> clientProvider, Provider<Context> contextProvider, Provider<ZapiUrlProvider> configProvider, Provider<CookieManager> cookieManagerProvider) {
        return new SessionManagerFactory(clientProvider, contextProvider, configProvider, cookieManagerProvider);
    }

    @Override
    public SessionManager get() {
        return new SessionManager(clientProvider.get(), contextProvider.get(), configProvider.get(), cookieManagerProvider.get());
    }
}
