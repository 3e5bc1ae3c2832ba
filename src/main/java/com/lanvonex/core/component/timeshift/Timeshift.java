/*
 * Holds the current TimeshiftSettings and a position, bufferStart, that is compared with the
 * Clock's milliseconds. Both are loaded from AppSettings when one is given, and saveSettings() is
 * the only way they are written back. applyConfig() and reset() replace the settings and move the
 * position to the window's left edge, and advance() moves it forward one second at a time.
 * setLimited() and setSettings() swap the settings but leave the position where it is.
 */
package com.lanvonex.core.component.timeshift;

import app.base.AppSettings;
import app.util2.Clock;

import com.lanvonex.core.model.QualityLevel;

/**
 * Tracks the timeshift time window and its settings.
 */
public class Timeshift {

    private final Clock timeProvider;
    protected final AppSettings appPrefs;
    protected TimeshiftSettings settings;
    /**
     * Stays 0 when built without AppSettings; a value of -1 keeps advance() from moving it.
     */
    private long bufferStart;

    public Timeshift(Clock t, AppSettings appPrefs) {
        timeProvider = t;
        this.appPrefs = appPrefs;
        if (appPrefs != null) {
            settings = this.appPrefs.getTimeshiftSettings();
            bufferStart = settings.getTimeWindowLeftEdge();
        } else {
            settings = new TimeshiftSettings();
        }
    }

    public void setSettings(TimeshiftSettings newSettings) {
        settings = newSettings;
    }

    public QualityLevel getQuality() {
        return settings.getAllowedQuality();
    }

    public TimeshiftSettings getSettings() {
        return settings;
    }

    /**
     * Returns -1 when isUnlimited(); otherwise position minus now, e.g. position 10000 and now
     * 4000 gives 6000.
     */
    public long getRemainingTime() {
        return isUnlimited()
                ? -1
                : getPosition() - timeProvider.getTimeMillis();
    }

    public long getPosition() {
        // Without a valid window the position falls back to the current time, so the remaining
        // time comes out near zero.
        if (!settings.isTimeWindowValid()) {
            return timeProvider.getTimeMillis();
        }
        return bufferStart;
    }

    public boolean isEnabled() {
        return settings.isForwardSeekingAllowed();
    }

    public void advance() {
        if (bufferStart != -1) {
            bufferStart += 1000;
        }
    }

    public void saveSettings() {
        if (appPrefs == null) {
            return;
        }
        appPrefs.setTimeshiftSettings(settings);
    }

    public void reset() {
        settings = new TimeshiftSettings();
        bufferStart = settings.getTimeWindowLeftEdge();
    }

    public boolean isUnlimited() {
        return settings.getWatchRequestSuccessful();
    }

    @Override
    public String toString() {
        return "Timeshift{" +
                ", timeProvider=" + timeProvider +
                ", appPrefs=" + appPrefs +
                ", settings=" + settings +
                '}';
    }

    /**
     * The offset arrives in seconds and is scaled to milliseconds, e.g. 90 becomes 90000; the
     * current watch-request flag is carried over unchanged.
     */
    public void applyConfig(RegisterTimeshiftResponse config) {
        settings = new TimeshiftSettings(
                config.getAllowedOffsetInSec() * 1000L,
                config.getRegisteredAtInSec(),
                timeProvider.getTimeMillis(),
                settings.getWatchRequestSuccessful(),
                config.getAllowedQuality(),
                config.isForwardSeeking());
        bufferStart = settings.getTimeWindowLeftEdge();
    }

    /**
     * The argument becomes the watch-request flag that isUnlimited() reads, so true makes the
     * timeshift unlimited; every other field is copied as is.
     */
    public void setLimited(boolean unlimited) {
        settings = new TimeshiftSettings(
                settings.getTimeWindowSize(),
                settings.getRegisteredAt(),
                settings.getTimeWindowLeftEdge(),
                unlimited,
                settings.getAllowedQuality(),
                settings.isForwardSeekingAllowed()
        );
    }

    public boolean isWithinBuffer(long runtime) {
        // When limited, the runtime is dropped and only the left edge is compared with the
        // position.
        if (!isUnlimited()) {
            runtime = 0;
        }
        return settings.getTimeWindowLeftEdge() + runtime >= bufferStart;
    }

    public boolean isNearLive() {
        if (!settings.isTimeWindowValid()) {
            return false;
        }
        // True while fewer than getTimeWindowSize() milliseconds lie between now and the position.
        return (timeProvider.getTimeMillis() - bufferStart) < settings.getTimeWindowSize();
    }

}
