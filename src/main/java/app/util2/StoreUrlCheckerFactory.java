package app.util2;

import app.base.DefaultAppConfig;

import h.c.b;

public final class StoreUrlCheckerFactory implements b<StoreUrlChecker> {

    /**
     * Reaches StoreUrlChecker's package-private constructor. Each call gives a new checker.
     */
    public static StoreUrlChecker create(DefaultAppConfig user) {
        return new StoreUrlChecker(user);
    }
}
