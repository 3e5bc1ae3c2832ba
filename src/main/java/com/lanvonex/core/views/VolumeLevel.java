/*
 * Three fixed volume steps, each carrying a gain between 0 and 1.
 */
package com.lanvonex.core.views;

public enum VolumeLevel {
    FULL(1.f),
    LOW(.1f),
    MUTED(0f);
    public final float  volume;
    VolumeLevel(float volume) {
        this.volume = volume;
    }
}
