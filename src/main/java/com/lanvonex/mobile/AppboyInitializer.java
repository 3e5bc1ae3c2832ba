/*
 * Sets up the Appboy SDK for the application and, on API 26 and later, registers three
 * low-importance notification channels. initialize does everything in one pass: it sets the log
 * threshold, configures the SDK with a fallback channel name, registers an activity lifecycle
 * listener and then creates the channels, each named from a string resource.
 */
package com.lanvonex.mobile;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.base.BaseApplication;

import com.appboy.Appboy;
import com.appboy.AppboyLifecycleCallbackListener;
import com.appboy.configuration.AppboyConfig;
import com.appboy.support.AppboyLogger;
import com.mnet.player.R;

public class AppboyInitializer {

    private BaseApplication application;

    public AppboyInitializer(BaseApplication application) {
        this.application = application;
    }

    /**
     * Only the default channel name is set; every other option keeps the builder's default.
     */
    private AppboyConfig buildAppboyConfig() {
        AppboyConfig.Builder builder = new AppboyConfig.Builder();
        builder.setDefaultNotificationChannelName(application.getString(R.string.notification_channel_name_fallback));
        return builder.build();
    }

    public void initialize() {
        // The largest int is above every android.util.Log priority, so no SDK message reaches the
        // threshold.
        AppboyLogger.setLogLevel(Integer.MAX_VALUE);
        Appboy.configure(application, buildAppboyConfig());
        application.registerActivityLifecycleCallbacks(new AppboyLifecycleCallbackListener());

        // Notification channels exist only from API 26, so older releases skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            createNotificationChannel(notificationManager, "tv_tipps",
                    application.getString(R.string.notification_channel_name_program_tips));
            createNotificationChannel(notificationManager, "promotions",
                    application.getString(R.string.notification_channel_name_promotions));
            createNotificationChannel(notificationManager, "lanvonex_updates",
                    application.getString(R.string.notification_channel_name_service_updates));
        }
    }

    private void createNotificationChannel(NotificationManager notificationManager, String id, String name) {
        // Creating an id that already exists on a later launch does not add a duplicate, because
        // the system keeps one channel per id.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(channel);
    }
}
