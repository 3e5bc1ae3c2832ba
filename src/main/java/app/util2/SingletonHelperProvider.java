/*
 * Stateless Dagger factory whose of() returns one shared instance; get() still builds a new
 * AmazonDeviceCheck on each call.
 */
package app.util2;

import dagger.internal.Factory;

public final class SingletonHelperProvider implements Factory<AmazonDeviceCheck> {

    private static final SingletonHelperProvider INSTANCE = new SingletonHelperProvider();

    public static Factory<AmazonDeviceCheck> of() {
        return INSTANCE;
    }

    @Override
    public AmazonDeviceCheck get() {
        return new AmazonDeviceCheck();
    }
}
