/*
 * Application class that gets its fields from the app component and, in onCreate, runs the Appboy
 * setup only when the config reports the legacy player.
 */
package com.lanvonex.mobile;

import android.content.Context;
import android.content.ContextWrapper;

import app.base.BaseApplication;

public class MobileApp extends BaseApplication {

    AppboyInitializer appInitializer;

    @Override
    protected void injectComponent() {
        getAppComponent().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (getConfig().isLegacyPlayer()) {
            appInitializer.initialize();
        }
    }

    @Override
    public ContextWrapper wrapContext(Context base) {
        return null;
    }
}
