/*
 * Holds a recording's start, end and id, each defaulting to 0 when not given.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

data class Recording(
        @SerializedName("start")
        val start: Long = 0,

        @SerializedName("end")
        val end: Long = 0,

        @SerializedName("id")
        val id: Long = 0
)
