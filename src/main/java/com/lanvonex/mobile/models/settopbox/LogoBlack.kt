/*
 * Gson model holding a single logo url, which defaults to an empty string.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

data class LogoBlack(
    @SerializedName("url") val url: String = ""
)
