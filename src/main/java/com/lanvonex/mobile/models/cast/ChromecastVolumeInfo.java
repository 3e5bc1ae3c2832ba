package com.lanvonex.mobile.models.cast;

import com.google.gson.annotations.SerializedName;

/**
 * The "data" object of the receiver's system volume messages (get_system_volume,
 * system_volume_changed): the device volume and whether the device is muted.
 */
public class ChromecastVolumeInfo {

    @SerializedName("deviceVolume")
    private double deviceVolume;

    @SerializedName("muted")
    private boolean muted;

    public double getDeviceVolume() {
        return deviceVolume;
    }

    public boolean isMuted() {
        return muted;
    }
}
