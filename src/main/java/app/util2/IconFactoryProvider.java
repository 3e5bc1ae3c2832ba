package app.util2;

import h.c.b;

public final class IconFactoryProvider implements b<IconFactory> {

    private static final IconFactoryProvider INSTANCE = new IconFactoryProvider();

    /**
     * One provider is shared, but each get() still returns a new IconFactory.
     */
    public static b<IconFactory> of() {
        return INSTANCE;
    }

    @Override
    public IconFactory get() {
        return new IconFactory();
    }
}
