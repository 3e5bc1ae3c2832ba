/*
 * Gson model of a channel: its id, its title and an optional logo read from the JSON key
 * logoBlack84.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName("logoBlack84") val logoBlack: LogoBlack?,
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String = ""
)
