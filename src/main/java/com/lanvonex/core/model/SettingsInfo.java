package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's playback and notification settings, stored as JSON by app.prefs.SettingsStore: the
 * preferred bitrate on wifi and on mobile networks (null until chosen, SettingsStore fills the
 * defaults) and whether push notifications are enabled (on unless switched off).
 */
public class SettingsInfo {
    @SerializedName("wifi_bitrate")
    private Bitrate wifiBitrate;

    @SerializedName("mobile_bitrate")
    private Bitrate mobileBitrate;

    @SerializedName("push_notifications_enabled")
    private boolean pushNotificationsEnabled = true;

    public SettingsInfo() {
    }

    public Bitrate getWifiBitrate() {
        return wifiBitrate;
    }

    public void setWifiBitrate(Bitrate wifiBitrate) {
        this.wifiBitrate = wifiBitrate;
    }

    public Bitrate getMobileBitrate() {
        return mobileBitrate;
    }

    public void setMobileBitrate(Bitrate mobileBitrate) {
        this.mobileBitrate = mobileBitrate;
    }

    public boolean arePushNotificationsEnabled() {
        return pushNotificationsEnabled;
    }

    public void setPushNotificationsEnabled(boolean pushNotificationsEnabled) {
        this.pushNotificationsEnabled = pushNotificationsEnabled;
    }
}
