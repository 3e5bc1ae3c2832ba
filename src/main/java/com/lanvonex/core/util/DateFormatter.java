/*
 * Static helpers that build UTC and offset SimpleDateFormat instances, round epoch milliseconds to
 * hour boundaries in the default time zone, pick a locale-based time pattern and parse
 * month/day/year strings. Each call makes its own formatter or Calendar, so none is shared between
 * callers.
 */
package com.lanvonex.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.format.DateTimeFormatterBuilder;

public class DateFormatter {
    static {
        DateTimeFormatterBuilder dateFormatterBuilder = new DateTimeFormatterBuilder();
        dateFormatterBuilder.appendDayOfMonth(2);
        dateFormatterBuilder.appendLiteral('.');
        dateFormatterBuilder.appendMonthOfYear(2);
        dateFormatterBuilder.appendLiteral('.');
        dateFormatterBuilder.appendYear(4, 4);
        dateFormatterBuilder.toFormatter().withLocale(Locale.getDefault());
    }

    /**
     * The Z is quoted text, so setting the zone to UTC is what makes the printed time really UTC.
     */
    public static SimpleDateFormat createUtcFormat() {
        SimpleDateFormat sdfUtc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        sdfUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdfUtc;
    }

    /**
     * The time comes back unchanged when minute and second are both zero; otherwise they are
     * zeroed and an hour is added, so 10:15:30 becomes 11:00:00.
     */
    public static long ceilToHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        if (!(calendar.get(Calendar.MINUTE) == 0 && calendar.get(13) == 0)) {
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * In the default zone, 10:15:30 becomes 10:00:00.
     */
    public static long floorToHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Output is in UTC whatever the default zone is, since the formatter's zone decides how the
     * instant is rendered.
     */
    public String formatTimestamp(long timestamp) {
        SimpleDateFormat sdfUtc = createUtcFormat();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return sdfUtc.format(calendar.getTime());
    }

    public static String getTimePattern() {
        String timePatternGuide = "HH:mm";
        // English gets a 12-hour clock with an AM/PM marker, and other languages get a 24-hour
        // clock.
        if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            return "h:mm a";
        }
        return timePatternGuide;
    }

    private static boolean isUsDateString(String str) {
        if (str == null) {
            return false;
        }
        // matches needs the whole string to fit, so it checks shape only, not whether month or day
        // are in range.
        return str.matches("\\d{2}/\\d{2}/\\d{4}");
    }

    public static boolean equalsSafe(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }
        return o1 != null && o1.equals(o2);
    }

    public static SimpleDateFormat createOffsetFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    }

    public static Date parseUsDate(String dateString) {
        // Wrongly shaped input and parse failures both return null.
        if (!isUsDateString(dateString)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        try {
            return sdf.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }
}
