/*
 * Mutable holder for one receiver device that Gson fills from the JSON keys state, base_url,
 * device_id and name, with base_url stored as apiUrl. Any field can be overwritten through its
 * setter after parsing, so a value read earlier may no longer match the object.
 */
package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

public class ReceiverInfo {

    @SerializedName("state")
    private String state;
    @SerializedName("base_url")
    private String apiUrl;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("name")
    private String deviceName;

    public String getState() {
        return state;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
