// Stand-in for AppboyLogger (Braze SDK com.appboy.support), which is not served: keeps the level
// only; the stand-in SDK logs nothing.
package com.appboy.support;

public class AppboyLogger {

    private static int logLevel;

    private AppboyLogger() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
