/*
 * Gson model of a program: its id, title and subtitle, plus start and end values.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

data class Program(
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("start") val start: Long = 0,
    @SerializedName("end") val end: Long = 0,
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String = ""
)
