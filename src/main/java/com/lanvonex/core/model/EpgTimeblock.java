/*
 * Divides each UTC day into eight three-hour guide blocks and records which block a timestamp
 * falls in, along with JSON kept for that block. getBlockStart snaps a millisecond timestamp to
 * the start of its block, and getBlockEnd adds one block length. Both return epoch seconds, so
 * blockStart and blockEnd are in seconds while the constructor takes milliseconds. shouldContain
 * converts a program's times to seconds and compares them against those bounds.
 */
package com.lanvonex.core.model;

import com.lanvonex.core.util.Logger;

import java.util.Calendar;
import java.util.TimeZone;

public class EpgTimeblock {
    private static final String TAG = "EpgTimeblock";
    /**
     * Block length in seconds: 10800, which is three hours.
     */
    public static final int GUIDE_BLOCK_DURATION = 60 * 60 * 3;
    /**
     * Block boundaries as seconds after UTC midnight, running from 0 to 86400, which makes eight
     * blocks.
     */
    public static final int[] GUIDE_TIMEBLOCKS = {
            0,
            GUIDE_BLOCK_DURATION,
            GUIDE_BLOCK_DURATION * 2,
            GUIDE_BLOCK_DURATION * 3,
            GUIDE_BLOCK_DURATION * 4,
            GUIDE_BLOCK_DURATION * 5,
            GUIDE_BLOCK_DURATION * 6,
            GUIDE_BLOCK_DURATION * 7,
            GUIDE_BLOCK_DURATION * 8
    };

    public final long blockStart;
    public final long blockEnd;
    /**
     * Mutable, unlike the bounds, so a block's JSON can be replaced without recreating the block.
     */
    private String blockJson;

    public static long getBlockEnd(long epochMilliseconds) {
        final long blockStart = getBlockStart(epochMilliseconds);
        return blockStart + GUIDE_BLOCK_DURATION;
    }

    public static long getBlockStart(long epochMilliseconds) {
        final int[] timeblocks = GUIDE_TIMEBLOCKS;
        // Uses a UTC calendar so block boundaries do not shift with the device time zone.
        final Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(epochMilliseconds);
        int hhmm = 0;

        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);

        // Only hours, minutes and seconds are cleared, so dayStartMillis keeps the input's
        // millisecond part. That part cancels in the subtraction and is dropped by the division
        // below.
        long dayStartMillis = c.getTimeInMillis();
        long timeOfDayInSeconds = (epochMilliseconds - dayStartMillis) / 1000;

        // Picks the first boundary at or after the time of day and uses the boundary before it.
        // Example: 04:30 UTC is 16200 seconds, and the first boundary not below it is 21600 at
        // index 2, so the block starts at 10800 (03:00). A time exactly on a boundary, such as
        // 03:00:00, stops at that boundary and maps to the earlier block starting at 00:00.
        int i = 0;
        for (; i < timeblocks.length; i++) {
            if (timeOfDayInSeconds <= timeblocks[i]) {
                if (i > 0) {
                    hhmm = timeblocks[i - 1];
                }
                break;
            }
        }
        // The result is in seconds, not milliseconds.
        return (dayStartMillis / 1000) + hhmm;
    }

    public EpgTimeblock(long timestampMs, String json) {
        this.blockStart = getBlockStart(timestampMs);
        this.blockEnd = getBlockEnd(timestampMs);
        this.blockJson = json;
    }

    public String getJson() {
        return this.blockJson;
    }

    public void setJson(String json) {
        this.blockJson = json;
    }

    /**
     * Bounds are inclusive, so a program that ends exactly at blockStart or starts exactly at
     * blockEnd still counts. The three branches cover a program ending inside the block, starting
     * inside it, or spanning all of it.
     */
    public boolean shouldContain(ProgramInfo program) {
        boolean shouldContain = false;

        if (program == null) return false;

        final long startSeconds = program.getStartInMillis() / 1000;
        final long endSeconds = program.getEndInMillis() / 1000;

        // A zero start or end is treated as missing data and never matches.
        if (startSeconds == 0 || endSeconds == 0) {
            Logger.debug(TAG, "program info was null or useless!");
            return false;
        }
        if (this.blockStart == 0 || this.blockEnd == 0) {
            Logger.debug(TAG, "start or end of block is 0, this doesn't make sense!");
            return false;
        }

        if (endSeconds <= this.blockEnd && endSeconds >= this.blockStart) {
            shouldContain = true;
        } else if (startSeconds >= this.blockStart && startSeconds <= this.blockEnd) {
            shouldContain = true;
        } else if (startSeconds <= this.blockStart && endSeconds >= this.blockEnd) {
            shouldContain = true;
        }
        return shouldContain;
    }
}
