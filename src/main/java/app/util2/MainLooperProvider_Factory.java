package app.util2;

import h.c.b;

public final class MainLooperProvider_Factory implements b<MainLooperProvider> {
    /**
     * Holds no state, so create() always hands back this one shared factory.
     */
    private static final MainLooperProvider_Factory instance = new MainLooperProvider_Factory();

    @Override
    public MainLooperProvider get() {
        return new MainLooperProvider();
    }

    public static b<MainLooperProvider> create() {
        return instance;
    }
}
