/*
 * Holds one program's id and title strings, and each field defaults to 0 or an empty string.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

/**
 * The short JSON keys t and e_t map to the properties t and eT.
 */
data class StreamContent(
        @SerializedName("program_id")
        val programId: Long = 0,

        @SerializedName("title")
        val title: String = "",

        @SerializedName("episode_title")
        val episodeTitle: String = "",

        @SerializedName("t")
        val t: String = "",

        @SerializedName("e_t")
        val eT: String = ""
)
