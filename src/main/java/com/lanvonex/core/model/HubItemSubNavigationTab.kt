package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One tab of a hub sub-navigation: its title and the page or teaser collection it opens.
 * Compared by value, so a reloaded tab list still finds the selected tab.
 */
data class HubItemSubNavigationTab(
        @SerializedName("title") val title: String,
        @SerializedName("content_type") val teasableType: TeasableType,
        @SerializedName("content_id") val contentId: String
) : Serializable
