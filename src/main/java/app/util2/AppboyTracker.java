/*
 * Wraps the Appboy SDK for custom events, the current user and user attributes, all gated by one
 * flag read from DefaultAppConfig at construction. The flag and the SDK instance stay fixed for
 * the object's life, so a later change in the config has no effect on an existing tracker.
 */
package app.util2;

import android.content.Context;

import app.base.DefaultAppConfig;

import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.appboy.support.AppboyLogger;
import com.lanvonex.core.util.Logger;

public class AppboyTracker {

    public static final String TAG = "u";

    private final boolean enabled;
    private final Appboy appboy;
    private final StringResolver stringResolver;

    /**
     * Enabled only when isLegacyPlayer() is true. When disabled, no instance is obtained and
     * AppboyLogger.setLogLevel(5) is skipped. Every method then returns early after a debug log.
     */
    public AppboyTracker(Context context, StringResolver stringResolver, DefaultAppConfig user) {
        enabled = user.isLegacyPlayer();
        // The instance is null exactly when the flag is false, which lets every method use appboy
        // directly after its enabled check.
        appboy = enabled ? Appboy.getInstance(context) : null;
        if (appboy != null) {
            AppboyLogger.setLogLevel(5);
        }
        this.stringResolver = stringResolver;
    }

    public void logCustomEvent(int messageId) {
        if (!enabled) {
            Logger.debug(TAG, "no support for push notification");
            return;
        }
        // The event name is the text of the string resource, so an unknown resource ID surfaces as
        // Resources.NotFoundException from the resolver.
        String message = stringResolver.getString(messageId);
        Logger.debug(TAG, "logging Appboy custom event: " + message);
        appboy.logCustomEvent(message);
    }

    public AppboyUser getCurrentUser() {
        if (!enabled) {
            Logger.debug(TAG, "no support for push notification");
            return null;
        }
        return appboy.getCurrentUser();
    }

    public void changeUser(String userId) {
        if (!enabled) {
            Logger.debug(TAG, "no support for push notification");
            return;
        }
        appboy.changeUser(userId);
    }

    public void setCustomAttribute(String attributeName, String attributeValue) {
        if (!enabled) {
            Logger.debug(TAG, "no support for push notification");
            return;
        }
        appboy.getCurrentUser().setCustomUserAttribute(attributeName, attributeValue);
    }
}
