/*
 * Dagger factory that creates a fresh LeakCanaryController from the AppSettings provider on each
 * get(); no instance is cached here.
 */
package app.util2;

import app.base.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<LeakCanaryController> {

    private final Provider<AppSettings> provider;

    public ClientFactory(Provider<AppSettings> provider) {
        this.provider = provider;
    }

    public static Factory<LeakCanaryController> create(Provider<AppSettings> provider) {
        return new ClientFactory(provider);
    }

    @Override
    public LeakCanaryController get() {
        return new LeakCanaryController(provider.get());
    }
}
