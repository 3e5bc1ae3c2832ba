// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which is not served: a
// no-op kit with only the members this app calls. Nothing is reported.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public Crashlytics() {
    }

    public static void log(String message) {
    }

    public static void logException(Throwable throwable) {
    }
}
