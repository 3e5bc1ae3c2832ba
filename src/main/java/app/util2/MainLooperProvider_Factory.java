/*
 * Dagger factory for MainLooperProvider: create always returns the one shared factory instance,
 * while get builds a new provider on each call.
 */
package app.util2;

import dagger.internal.Factory;

public final class MainLooperProvider_Factory implements Factory<MainLooperProvider> {
    private static final MainLooperProvider_Factory instance = new MainLooperProvider_Factory();

    @Override
    public MainLooperProvider get() {
        return new MainLooperProvider();
    }

    public static Factory<MainLooperProvider> create() {
        return instance;
    }
}
