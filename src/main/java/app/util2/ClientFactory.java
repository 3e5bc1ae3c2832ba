package app.util2;

import app.base.AppSettings;

import h.c.b;

import j.a.a;

/**
 * Each get() builds a new LeakCanaryController from the AppSettings fetched at that call.
 */
public final class ClientFactory implements b<LeakCanaryController> {

    private final a<AppSettings> provider;

    public ClientFactory(a<AppSettings> provider) {
        this.provider = provider;
    }

    public static b<LeakCanaryController> create(a<AppSettings> provider) {
        return new ClientFactory(provider);
    }

    @Override
    public LeakCanaryController get() {
        return new LeakCanaryController(provider.get());
    }
}
