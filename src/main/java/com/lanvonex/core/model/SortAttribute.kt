/*
 * Each sort choice carries a Comparator over offline local recordings, and its SerializedName
 * gives its JSON value. Each comparator puts a null recording, a null lpvrInfo or a null field
 * first. Titles and channel names compare case-insensitively, start times numerically and
 * expiration strings in plain lexicographic order.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording

enum class SortAttribute(val comparator: Comparator<OfflineLocalRecording>) {
    @SerializedName("title")
    TITLE(Comparator { lhs, rhs -> nullsFirst(String.CASE_INSENSITIVE_ORDER).compare(lhs?.lpvrInfo?.title, rhs?.lpvrInfo?.title) }),

    @SerializedName("start")
    START(Comparator { lhs, rhs -> nullsFirst<Long>().compare(lhs?.lpvrInfo?.startMs, rhs?.lpvrInfo?.startMs) }),

    @SerializedName("channel_name")
    CHANNEL_NAME(Comparator { lhs, rhs -> nullsFirst(String.CASE_INSENSITIVE_ORDER).compare(lhs?.lpvrInfo?.channelName, rhs?.lpvrInfo?.channelName) }),

    @SerializedName("expiration")
    EXPIRATION(Comparator { lhs, rhs -> nullsFirst<String>().compare(lhs?.lpvrInfo?.expirationIso8601, rhs?.lpvrInfo?.expirationIso8601) });
}
