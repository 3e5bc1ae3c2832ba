/*
 * Static helper that builds a StoreUrlChecker from the given config, since that class's
 * constructor is package-private.
 */
package app.util2;

import app.base.DefaultAppConfig;

import dagger.internal.Factory;

public final class StoreUrlCheckerFactory {

    public static StoreUrlChecker create(DefaultAppConfig user) {
        return new StoreUrlChecker(user);
    }
}
