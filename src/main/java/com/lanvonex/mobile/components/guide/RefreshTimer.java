/*
 * Stamps load times with the clock and reports expiry once more than two hours have passed since
 * markLoaded; reset zeroes the stamp until markLoaded runs.
 */
package com.lanvonex.mobile.components.guide;

import app.util2.Clock;

public class RefreshTimer {
    private static final long THRESHOLD = 2 * 60 * 60 * 1000; // 2 hours
    private final Clock clock;
    private long timeOfLastLoad;

    public RefreshTimer(Clock clock) {
        this.clock = clock;
    }

    public boolean isExpired() {
        return this.clock.getTimeMillis() - this.timeOfLastLoad > THRESHOLD;
    }

    public void reset() {
        this.timeOfLastLoad = 0;
    }

    public void markLoaded() {
        this.timeOfLastLoad = this.clock.getTimeMillis();
    }
}
