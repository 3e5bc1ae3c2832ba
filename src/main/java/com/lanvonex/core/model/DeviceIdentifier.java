/*
 * Classifies the device once, at construction, as big screen, tablet or phone, using boolean
 * resources and the app configuration. It then exposes the chosen identifier string, two tracking
 * ids and the Type. The tv_ui flag is checked before tablet_ui, so a device with both set is
 * treated as big screen. getDeviceType later combines the stored identifier with build properties
 * and the current display size into one descriptive string.
 */
package com.lanvonex.core.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.mnet.player.R;

import app.base.DefaultAppConfig;

public class DeviceIdentifier {

    private final String deviceIdentifier;
    private final String trackingIdCh;
    private final String trackingIdDe;
    private final Type type;
    /**
     * Kept after construction because getDeviceType reads the version name from it.
     */
    private final DefaultAppConfig variant;

    public enum Type {
        ANDROID_BIGSCREEN, ANDROID_TABLET, ANDROID_PHONE
    }

    @SuppressWarnings("deprecation")
    public DeviceIdentifier(Resources resources, DefaultAppConfig variant) {
        this.variant = variant;
        // In the big-screen branch the identifier depends on whether ads are enabled: android_stb
        // with ads, android_bigscreen without.
        if (resources.getBoolean(R.bool.tv_ui)) {
            if (variant.isAdsEnabled()) {
                deviceIdentifier = "android_stb";
            } else {
                deviceIdentifier = "android_bigscreen";
            }
            trackingIdDe = "TRACKING_ID_BIGSCREEN";
            // Falls back to an empty string when the configuration has no usage limit config.
            trackingIdCh = variant.getUsageLimitConfig() != null ? variant.getUsageLimitConfig().getTrackingId() : "";
            type = Type.ANDROID_BIGSCREEN;
        } else if (resources.getBoolean(R.bool.tablet_ui)) {
            deviceIdentifier = "android_tablet";
            trackingIdDe = "TRACKING_ID_TABLET";
            trackingIdCh = "/apps/Unterhaltung/Android/universal/tablet";
            type = Type.ANDROID_TABLET;
        } else {
            deviceIdentifier = "android";
            trackingIdDe = "TRACKING_ID_PHONE";
            trackingIdCh = "/apps/Unterhaltung/Android/universal/phone";
            type = Type.ANDROID_PHONE;
        }
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    @SuppressWarnings("deprecation")
    public String getDeviceType(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return getDeviceIdentifier() + " " + Build.VERSION.SDK_INT
                + "/acmetv_" + variant.getVersionName()
                + "/" + Build.MANUFACTURER
                + "/" + Build.MODEL
                + "/" + Build.PRODUCT
                + "/" + size.x + "x" + size.y;
    }

    public String getTrackingIdCh() {
        return trackingIdCh;
    }

    public String getTrackingIdDe() {
        return trackingIdDe;
    }

    public Type getType() {
        return type;
    }
}
