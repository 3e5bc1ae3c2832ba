/*
 * Describes one watched item by its teasable id and type, with a creation timestamp as a Long.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

data class VodWatchedItem(
    @SerializedName("teasable_id") val teasableId: String,
    @SerializedName("teasable_type") val teasableType: TeasableType,
    @SerializedName("created_at") val createdAtTimestamp: Long
)
