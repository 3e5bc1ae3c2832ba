/*
 * Models a sponsored teaser read from JSON. isValid accepts it only when its type is the
 * display-ad type and its zapi path is non-empty.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SponsoredTeasable(
    @SerializedName("style") val style: String,
    @SerializedName("type") val type: String,
    @SerializedName("zapi_path") val zapiPath: String?
) : Serializable {

    fun isValid() = type == TYPE_DISPLAY_AD && !zapiPath.isNullOrEmpty()

    companion object {
        // Types
        val TYPE_DISPLAY_AD = "display"

        // Styles
        val STYLE_SPONSORED_PAGE = "sponsored_page"
        val STYLE_SPONSORED_TC = "sponsored_tc"
    }
}
