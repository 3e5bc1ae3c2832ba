/*
 * Builds a comparator for offline local recordings from a JSON-mapped sort attribute and order.
 * For descending order the attribute's comparator is reversed only when the given SDK level is at
 * least API 24. Otherwise the ascending comparator is returned as is, and a null attribute gives a
 * null comparator.
 */
package com.lanvonex.core.model

import android.annotation.SuppressLint
import android.os.Build
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.util.Logger
import java.io.Serializable
import java.util.Comparator

data class SortData(
    @SerializedName("attribute") val sortAttribute: SortAttribute?,
    @SerializedName("order") val sortOrder: SortOrder?
) : Serializable {

    @SuppressLint("NewApi")
    fun getComparator(sdkInt: Int): Comparator<OfflineLocalRecording>? {
        return if (sortOrder == SortOrder.DESC) {
            if (sdkInt >= Build.VERSION_CODES.N) {
                sortAttribute?.comparator?.reversed()
            } else {
                // Comparator.reversed() needs API 24, so older platforms fall back to ascending order
                Logger.debug(TAG, "Platform limitation on sorting data, not satisfying order")
                sortAttribute?.comparator
            }
        } else {
            // Covers ASC and a null order alike.
            sortAttribute?.comparator
        }
    }

    companion object {
        private const val TAG = "SortData"
    }
}
