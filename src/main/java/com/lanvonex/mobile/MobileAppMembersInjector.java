/*
 * Static setter that stores the AppboyInitializer for MobileApp.onCreate to run.
 */
package com.lanvonex.mobile;


public final class MobileAppMembersInjector {
    public static void injectAppInitializer(
            MobileApp instance,
            AppboyInitializer appInitializer
    ) {
        instance.appInitializer = appInitializer;
    }
}
