package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A filter group of a teaser collection: the param sent to the server and its selectable values.
 */
data class HubFilterGroup(
    @SerializedName("label") val label: String?,
    @SerializedName("param") val param: String,
    @SerializedName("values") val values: List<HubFilterValue>
) : Serializable {

    data class HubFilterValue(
        @SerializedName("label") val label: String,
        @SerializedName("value") val value: String
    ) : Serializable
}
