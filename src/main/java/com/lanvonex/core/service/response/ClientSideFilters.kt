/*
 * Gson model for filter settings. teaser_source and teasable_type map to TeasableType, and
 * filter_by maps to a list of ClientSideFilter. Every field may be null.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.TeasableType

data class ClientSideFilters(
        @SerializedName("teaser_source")
        val teaserSource: TeasableType?,
        @SerializedName("filter_by")
        val filters: List<ClientSideFilter>?,
        @SerializedName("teasable_type")
        val teasableType: TeasableType?
)
