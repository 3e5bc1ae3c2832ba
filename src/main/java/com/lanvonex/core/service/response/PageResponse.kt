package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.PageElement
import com.lanvonex.core.model.SponsoredTeasable
import java.io.Serializable

/**
 * A hub page: its title and provider logo, the ordered elements (carousels, marquees ...), an
 * optional sponsored ad and an optional sub-navigation.
 */
data class PageResponse(
    @SerializedName("public_id")
    val publicId: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("logo_token")
    val logoToken: String? = null,
    @SerializedName("elements")
    val elements: List<PageElement>,
    @SerializedName("ad")
    val sponsoredAd: SponsoredTeasable? = null,
    @SerializedName("sub_navigation_public_id")
    val subNavigationPublicId: String? = null,
    @SerializedName("display_empty_recordings")
    val displayEmptyRecordings: Boolean = false,
    @SerializedName("number_of_recordings_enabled")
    val isNumberOfRecordingsEnabled: Boolean = false
) : Serializable
