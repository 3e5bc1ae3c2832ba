package com.lanvonex.mobile;

import h.b;

/**
 * Sets the initializer that MobileApp.onCreate runs when the config selects the legacy player.
 */
public final class MobileAppMembersInjector implements b<MobileApp> {
    public static void injectAppInitializer(
            MobileApp instance,
            AppboyInitializer appInitializer
    ) {
        instance.appInitializer = appInitializer;
    }
}
