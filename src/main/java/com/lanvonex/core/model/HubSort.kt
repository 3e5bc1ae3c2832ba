package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import java.io.Serializable

/**
 * One sorting option of a teaser collection: its label, the param sent to the server when chosen
 * and, for collections sorted on the device, the client-side sort to apply.
 */
data class HubSort(
    @SerializedName("label") val label: String,
    @SerializedName("param") val param: String,
    @SerializedName("client_side_sorting") val clientSideSorting: SortData? = null
) : Serializable {

    /**
     * Null when this sorting has no client-side part (the server already sorted the teasers).
     */
    fun getComparator(sdkInt: Int): Comparator<OfflineLocalRecording>? =
        clientSideSorting?.getComparator(sdkInt)
}
