// Stand-in for Appboy (Braze SDK com.appboy), which is not served: a no-op with only the members
// this app calls. No events or users are sent anywhere.
package com.appboy;

import android.content.Context;

import com.appboy.configuration.AppboyConfig;

public class Appboy {

    private static Appboy instance;

    private final AppboyUser currentUser = new AppboyUser();

    private Appboy() {
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public static boolean configure(Context context, AppboyConfig config) {
        return true;
    }

    public void logCustomEvent(String eventName) {
    }

    public AppboyUser getCurrentUser() {
        return currentUser;
    }

    public void changeUser(String userId) {
    }
}
