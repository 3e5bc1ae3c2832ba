/*
 * Answers program-guide queries over a map from channel cid to that channel's list of ProgramInfo:
 * what is on now, next, before a program, at a given time, or overlapping a time range. The map
 * passed in is kept as is. getNext and getPrevious sort its channel lists in place, so each call
 * can change the order that later calls to getPrograms, getAtTime or getNow walk through. Most
 * lookups return the shared INVALID_PROGRAM_INFO sentinel when nothing matches, but findShow and
 * getNext(ProgramInfo) return null instead.
 */
package com.lanvonex.core.model;

import android.text.TextUtils;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.lanvonex.core.util.TimeUtilsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PowerGuide {
    public static final String TAG = "PowerGuide";
    /**
     * Negates the ascending comparison so the latest start comes first.
     */
    public static final Comparator<ProgramInfo> START_DATE_DESC_COMPARATOR
            = (first, second) -> Long.compare(first.getStartInMillis(), second.getStartInMillis()) * -1;
    /**
     * Sentinel with cid invalid_cid. Callers detect a missing result by comparing against this
     * instance.
     */
    public static ProgramInfo INVALID_PROGRAM_INFO = new ProgramInfo(-1,
            null, null, 0, 0, "invalid_cid", new ArrayList<String>(),
            new ArrayList<Integer>(), false, null, null, -1, -1, null,
            null, null, -1, false, false, null, -1, -1, false, false, 0);
    //Keyed by channel cid.
    private final Map<String, List<ProgramInfo>> guide;

    /**
     * A null map becomes an empty one. A non-null map is stored without copying, so the caller's
     * later changes show up here.
     */
    public PowerGuide(Map<String, List<ProgramInfo>> guide) {
        if (guide == null) {
            guide = new HashMap<>(0);
        }
        this.guide = guide;
    }

    /**
     * Returns the first entry that starts strictly after now, in list order. That is the earliest
     * such start only when the list is sorted by start time. Returns null if there is none.
     */
    private ProgramInfo findFirstShowStartsAfter(List<ProgramInfo> showsSortedAscending, long now) {
        for (final ProgramInfo programInfo : showsSortedAscending) {
            long startInMillis = programInfo.getStartInMillis();
            if (startInMillis > now) {
                return programInfo;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PowerGuide.class != o.getClass()) return false;
        PowerGuide that = (PowerGuide) o;
        return Objects.equals(guide, that.guide);
    }

    /**
     * Returns null for a null cid, an unknown or empty channel, or no matching id. If ids repeat,
     * the first in the current list order wins.
     */
    public ProgramInfo findShow(final long showId, String channelCid) {
        if (channelCid == null) {
            return null;
        }
        final List<ProgramInfo> showsByChannelCid = guide.get(channelCid);

        if (showsByChannelCid != null && !showsByChannelCid.isEmpty()) {
            return (ProgramInfo) Iterables.tryFind(showsByChannelCid, new Predicate<ProgramInfo>() {
                @Override
                public boolean apply(ProgramInfo input) {
                    return input.getProgramId() == showId;
                }
            }).orNull();
        }
        return null;
    }

    /**
     * Searches a two-second window around time, converted to seconds; for a time of 10_000_500 ms
     * the window is 9999 to 10001 seconds. The first overlapping program in the current list order
     * is returned, so an adjacent show whose boundary falls inside the window can win.
     */
    public ProgramInfo getAtTime(String cid, long time) {
        final List<ProgramInfo> programInfoList = getPrograms(cid, (time - 1000) / 1000, (time + 1000) / 1000);
        if (programInfoList.size() > 0) {
            return programInfoList.get(0);
        }
        return INVALID_PROGRAM_INFO;
    }

    public Map<String, List<ProgramInfo>> getGuide() {
        return guide;
    }

    /**
     * Sorts the channel's shared list in place by ProgramInfo's natural order, then compares
     * against the current device time. The comparison is strict, so a show starting exactly now is
     * not next.
     */
    public ProgramInfo getNext(String cid) {
        List<ProgramInfo> shows = guide.get(cid);
        if (shows == null) {
            return INVALID_PROGRAM_INFO;
        }
        Collections.sort(shows);
        final Calendar calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis();
        ProgramInfo firstShowStartingAfter = findFirstShowStartsAfter(shows, timeInMillis);
        if (firstShowStartingAfter == null) {
            return INVALID_PROGRAM_INFO;
        } else {
            return firstShowStartingAfter;
        }
    }

    public ProgramInfo getNow(String cid) {
        List<ProgramInfo> shows = guide.get(cid);
        if (shows == null) {
            return INVALID_PROGRAM_INFO;
        }
        final Calendar calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis();
        // Both ends are inclusive. At the moment one show ends and the next starts, whichever
        // comes first in the list is returned.
        for (final ProgramInfo pi : shows) {
            try {

                long startTime = pi.getStartInMillis();
                long endTime = pi.getEndInMillis();

                if (timeInMillis >= startTime && timeInMillis <= endTime) {
                    return pi;
                }
            } catch (NumberFormatException e) {
                continue;
            }
        }
        return INVALID_PROGRAM_INFO;
    }

    public ProgramInfo getPrevious(ProgramInfo program) {
        // program must be non-null. The shared list is sorted latest-first in place, so the
        // returned show is the first in that order whose start isBefore the given start. A channel
        // with nothing earlier yields the sentinel.
        List<ProgramInfo> shows = guide.get(program.getCid());
        if (shows == null) {
            return INVALID_PROGRAM_INFO;
        }
        Collections.sort(shows, START_DATE_DESC_COMPARATOR);

        for (final ProgramInfo c : shows) {
            if (TimeUtilsKt.isBefore(c.getStartInMillis(), program.getStartInMillis())) {
                return c;
            }
        }

        return INVALID_PROGRAM_INFO;
    }

    public List<ProgramInfo> getPrograms(final String cid, final long startSeconds, final long endSeconds) {
        // Returns an empty list, never null, for an empty guide, a blank cid, a missing or empty
        // channel, a non-positive bound, or a start after the end. Times are compared in whole
        // seconds.
        List<ProgramInfo> programs = new ArrayList<>();
        if (guide.isEmpty() || TextUtils.isEmpty(cid) || guide.get(cid) == null
                || guide.get(cid).isEmpty() || endSeconds <= 0 || startSeconds <= 0
                || endSeconds < startSeconds) {
            return programs;
        }

        for (final ProgramInfo pi : guide.get(cid)) {
            // Case 1: The end time for this program is between start and end time or
            // Case 2: The start time between start and end time or
            // Case 3: The program started before and end after the requested start and end time
            if (pi.getEndInMillis() / 1000 <= endSeconds && pi.getEndInMillis() / 1000
                    > startSeconds ||
                    pi.getStartInMillis() / 1000 >= startSeconds && pi.getStartInMillis() / 1000
                            < endSeconds ||
                    pi.getStartInMillis() / 1000 <= startSeconds && pi.getEndInMillis() / 1000
                            >= endSeconds) {
                // Example for the range 100 to 200 seconds: a program from 50 to 150 matches case
                // 1, one from 150 to 250 matches case 2, and one from 50 to 250 matches case 3. A
                // program ending exactly at 100 or starting exactly at 200 is left out.
                programs.add(pi);
            }
        }
        return programs;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only the guide map.
        return Objects.hash(guide);
    }

    /**
     * Unlike getNext(String), this returns null rather than the sentinel for an unknown channel or
     * when no show starts after the program's start. It also sorts the shared list in place.
     */
    public ProgramInfo getNext(ProgramInfo program) {
        final List<ProgramInfo> shows = guide.get(program.getCid());
        if (shows == null) {
            return null;
        }
        Collections.sort(shows);
        return findFirstShowStartsAfter(shows, program.getStartInMillis());
    }


}
