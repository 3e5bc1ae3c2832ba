package com.lanvonex.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvonex.core.model.VodStatus;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.mobile.MobileApp;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Programme times as the guide and detail screens show them, from the formatter the app graph hands out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class ProgramTimeFormatterTest {

    private static ProgramTimeFormatter formatter() {
        return ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getDeviceInfo();
    }

    private static long at(int daysFromToday, int hour, int minute) {
        return new DateTime().withTimeAtStartOfDay().plusDays(daysFromToday).withTime(hour, minute, 0, 0).getMillis();
    }

    @Test
    public void dayLabelFollowsTheShowsDayAndARunningShowIsSince() {
        ProgramTimeFormatter.FormatStyle compact = ProgramTimeFormatter.FormatStyle.COMPACT;
        assertEquals("Yesterday, 20:15 - 21:00", formatter().formatTimeRange(at(-1, 20, 15), at(-1, 21, 0), compact));
        assertEquals("Tomorrow, 06:00 - 06:30", formatter().formatTimeRange(at(1, 6, 0), at(1, 6, 30), compact));
        // A show of today that is not running: early today when the day is under way, else late today.
        boolean early = new DateTime().getHourOfDay() >= 1;
        long start = early ? at(0, 0, 5) : at(0, 23, 0);
        assertEquals(early ? "Today, 00:05 - 00:35" : "Today, 23:00 - 23:30",
                formatter().formatTimeRange(start, start + 30 * 60_000L, compact));

        long now = System.currentTimeMillis();
        String running = formatter().formatTimeRange(now - 60_000L, now + 3_600_000L,
                ProgramTimeFormatter.FormatStyle.MINI);
        assertEquals("Since " + new DateTime(now - 60_000L).toString("HH:mm"), running);
        // EXTENDED adds the length; more than two hours are shown in hours and minutes.
        assertEquals("Yesterday, 20:00 - 22:15 (2 h 15 min)",
                formatter().formatTimeRange(at(-1, 20, 0), at(-1, 22, 15), ProgramTimeFormatter.FormatStyle.EXTENDED));
        assertEquals("120 min", formatter().formatMinutes(120));
    }

    /** A VOD order's end as the server's status gives it: 90 minutes show as 90, 3000 minutes as 2 whole days. */
    @Test
    public void orderAvailabilityShowsAllItsMinutesAndWholeDays() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("Available: 90 min", formatter().formatAvailableUntil(orderedUntil(now + 90 * 60 + 30),
                ProgramTimeFormatter.FormatStyle.EXTENDED));
        assertEquals("Available: 2 days", formatter().formatAvailableUntil(orderedUntil(now + 3000 * 60 + 30),
                ProgramTimeFormatter.FormatStyle.EXTENDED));
    }

    private static VodStatus orderedUntil(long seconds) {
        return GsonProvider.gson().fromJson("{\"teasable_id\":\"vm-1\",\"teasable_type\":\"Vod::Movie\",\"ordered_until\":"
                + seconds + "}", VodStatus.class);
    }

    @Test
    public void serverDatesParseToMillisAndBadTextToMinusOne() {
        assertEquals(new DateTime("2026-01-02T03:04:05Z").getMillis(),
                ProgramTimeFormatter.parseToMillis("2026-01-02T03:04:05Z"));
        assertEquals(-1L, ProgramTimeFormatter.parseToMillis("not a date"));
        assertEquals(-1L, ProgramTimeFormatter.parseToMillis(" "));
    }
}
