/*
 * Stateless Dagger factory: of() returns one shared instance, while get() builds a new IconFactory
 * on every call.
 */
package app.util2;

import dagger.internal.Factory;

public final class IconFactoryProvider implements Factory<IconFactory> {

    private static final IconFactoryProvider INSTANCE = new IconFactoryProvider();

    public static Factory<IconFactory> of() {
        return INSTANCE;
    }

    @Override
    public IconFactory get() {
        return new IconFactory();
    }
}
