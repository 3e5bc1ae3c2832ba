package app.util2;

import h.c.b;

public final class VersionCheckerFactory implements b<VersionChecker> {

    private static final VersionCheckerFactory INSTANCE = new VersionCheckerFactory();

    /**
     * One provider is shared, but each get() still returns a new VersionChecker.
     */
    public static b<VersionChecker> of() {
        return INSTANCE;
    }

    @Override
    public VersionChecker get() {
        return new VersionChecker();
    }
}
