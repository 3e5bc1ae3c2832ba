/*
 * Holds one program entry whose start and end are kept as server date strings, and turns them into
 * epoch milliseconds on demand. Each conversion parses through a per-thread UTC SimpleDateFormat
 * from DateFormatter, so results depend on the string matching that format. getStartTimeInMillis
 * and getEndTimeInMillis report a parse failure as -1, while compareTo treats it as 0, so the two
 * paths give different values for unparseable input.
 */
package com.lanvonex.core.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.Logger;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Deprecated
public class ProgramDetails implements Serializable, Comparable<ProgramDetails> {
    private static final String TAG = ProgramDetails.class.getSimpleName();
    // One format a thread: SimpleDateFormat is not thread-safe, and two searches can map their results at once.
    private static final ThreadLocal<SimpleDateFormat> serverDateFormat = ThreadLocal.withInitial(DateFormatter::createUtcFormat);
    @SerializedName("categories")
    public final List<String> categoryList;

    @SerializedName("cid")
    public final String cid;

    @SerializedName("channel_title")
    public final String channelTitle;

    @SerializedName("title")
    public final String title;

    @SerializedName("episode_title")
    public final String episodeTitle;

    @SerializedName("id")
    public final long id;

    @SerializedName("image_url")
    public final String imageUrl;

    /**
     * start and end are not final, unlike the other fields, so they can be replaced after
     * construction; both getters and compareTo parse whatever value they hold at call time.
     */
    @SerializedName("start")
    public String start;

    @SerializedName("end")
    public String end;

    @SerializedName("selective_recall_until")
    public final String selectiveRecalUntil;

    @SerializedName("image_token")
    public final String imageToken;

    public ProgramDetails(long id,
                          String title,
                          String episodeTitle,
                          String start,
                          String end,
                          String cid,
                          String channelTitle,
                          String imageUrl,
                          List<String> categoryList,
                          String selectiveRecalUntil,
                          String imageToken) {
        this.id = id;
        this.title = title;
        this.episodeTitle = episodeTitle;
        this.start = start;
        this.end = end;
        this.channelTitle = channelTitle;
        this.cid = cid;
        this.imageUrl = imageUrl;
        // A null category list becomes an empty ArrayList, so objects built through this
        // constructor never hold a null categoryList.
        this.categoryList = categoryList == null ? new ArrayList<>() : categoryList;
        this.selectiveRecalUntil = selectiveRecalUntil;
        this.imageToken = imageToken;
    }

    /**
     * Parses end as UTC into epoch milliseconds through a Calendar. A string the format cannot
     * parse is logged and returns -1, so callers must test for -1 before doing arithmetic on the
     * result.
     */
    public long getEndTimeInMillis() {
        try {
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(serverDateFormat.get().parse(end));
            return endDate.getTimeInMillis();
        } catch (ParseException e) {
            Logger.errorWithThrowable(TAG, "", e);
            return -1;
        }
    }

    /**
     * Works like getEndTimeInMillis but on start; -1 again marks a parse failure.
     */
    public long getStartTimeInMillis() {
        try {
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(serverDateFormat.get().parse(start));
            return startDate.getTimeInMillis();
        } catch (ParseException e) {
            Logger.errorWithThrowable(TAG, "", e);
            return -1;
        }
    }

    /**
     * Orders by parsed start time. An empty or unparseable start counts as 0, so such entries
     * compare equal to each other and before entries with a parsed start.
     */
    @Override
    public int compareTo(ProgramDetails o) {
        // For example, starts that parse to 5000 and 2000 ms return 1, and two unparseable starts
        // return 0.
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        long timeInMillis = 0;
        long timeInMillis2 = 0;

        try {
            if (!TextUtils.isEmpty(start)) {
                cal1.setTime(serverDateFormat.get().parse(start));
                timeInMillis = cal1.getTimeInMillis();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(o.start)) {
                cal2.setTime(serverDateFormat.get().parse(o.start));
                timeInMillis2 = cal2.getTimeInMillis();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (timeInMillis < timeInMillis2) {
            return -1;
        } else if (timeInMillis == timeInMillis2) {
            return 0;
        }

        return 1;
    }
}
