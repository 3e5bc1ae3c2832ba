package app.util2;

import android.content.Context;

import app.base.DefaultAppConfig;

import com.appboy.a;
import com.appboy.e_2;
import com.appboy.r.c;
import com.lanvonex.core.util.Logger;

public class AppboyTracker {

    public static final String TAG = "u";

    private final boolean enabled;
    private final a appboy;
    private final StringResolver stringResolver;

    /**
     * Enabled only when isLegacyPlayer() is true. When disabled, no instance is obtained and
     * c.b(5) is skipped. Every method then returns early after a debug log.
     */
    AppboyTracker(Context context, StringResolver stringResolver, DefaultAppConfig user) {
        enabled = user.isLegacyPlayer();
        appboy = enabled ? a.b(context) : null;
        if (appboy != null) {
            c.b(5);
        }
        this.stringResolver = stringResolver;
    }

    public void logCustomEvent(int messageId) {
        if (!enabled) {
            Logger.debug(TAG, "no support for push notification");
            return;
        }
        String message = stringResolver.getString(messageId);
        Logger.debug(TAG, "logging Appboy custom event: " + message);
        appboy.b(message);
    }

    /**
     * Returns null when disabled, so callers must check the result.
     */
    public e_2 getCurrentUser() {
        if (!enabled) {
            Logger.debug(TAG, "no support for push notification");
            return null;
        }
        return appboy.d();
    }

    public void changeUser(String userId) {
        if (!enabled) {
            Logger.debug(TAG, "no support for push notification");
            return;
        }
        appboy.a(userId);
    }

    public void setCustomAttribute(String attributeName, String attributeValue) {
        if (!enabled) {
            Logger.debug(TAG, "no support for push notification");
            return;
        }
        // Fetches the current user again on each call.
        appboy.d().c(attributeName, attributeValue);
    }
}
