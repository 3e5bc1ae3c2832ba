/*
 * Stateless Dagger factory: of() returns one shared instance, and get() returns a new
 * VersionChecker on each call.
 */
package app.util2;

import dagger.internal.Factory;

public final class VersionCheckerFactory implements Factory<VersionChecker> {

    private static final VersionCheckerFactory INSTANCE = new VersionCheckerFactory();

    public static Factory<VersionChecker> of() {
        return INSTANCE;
    }

    @Override
    public VersionChecker get() {
        return new VersionChecker();
    }
}
