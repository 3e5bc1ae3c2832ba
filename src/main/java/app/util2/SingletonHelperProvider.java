package app.util2;

import h.c.b;

public final class SingletonHelperProvider implements b<AmazonDeviceCheck> {

    private static final SingletonHelperProvider INSTANCE = new SingletonHelperProvider();

    /**
     * One provider is shared, but each get() still returns a new AmazonDeviceCheck.
     */
    public static b<AmazonDeviceCheck> of() {
        return INSTANCE;
    }

    @Override
    public AmazonDeviceCheck get() {
        return new AmazonDeviceCheck();
    }
}
