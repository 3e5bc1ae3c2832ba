/*
 * Narrows offline recordings with client-side filters, applying each filter to the previous result
 * so a recording must pass all of them. A null filter list or an empty one returns the input
 * unchanged.
 */
package hub.teasercollection

import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.service.response.ClientSideFilter
import com.lanvonex.core.service.response.FilterAttribute

object RecordingFilter {
    fun applyFilters(
        recordings: List<OfflineLocalRecording>,
        clientSideFilters: List<ClientSideFilter>?
    ): List<OfflineLocalRecording> {
        return clientSideFilters?.fold(recordings) { acc, filter ->
            acc.filter { recording ->
                filter.matchesFilter(recording)
            }
        } ?: recordings
    }

    private fun ClientSideFilter.matchesFilter(recording: OfflineLocalRecording): Boolean {
        return when (attribute) {
            FilterAttribute.CATEGORY_ID -> {
                val categoryIds = recording.lpvrInfo.categoryIds
                // Passes when any category id appears among the filter values parsed as ints, e.g.
                // ids [3, 7] and values ["7"] pass; null values reject every recording, and a
                // non-numeric value throws NumberFormatException.
                categoryIds.any { categoryId ->
                    values?.map { it.toInt() }?.contains(categoryId) == true
                }
            }

            // Filters without a handled attribute keep every recording.
            else -> true
        }
    }
}
