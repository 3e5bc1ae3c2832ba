/*
 * JSON-mapped content settings for a page element: page size, style and teaser collection ids.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

data class PageContent(
    @SerializedName("per_page") val perPage: Int,
    @SerializedName("style") val pageStyle: PageStyle,
    @SerializedName("teaser_collection_public_id") val teaserCollectionPublicId: String,
    @SerializedName("personal_teaser_collection_public_id")
    val personalTeaserCollectionPublicId: String,
    @SerializedName("hide_description") private val _hideDescriptionFlag: Boolean?
) {
    /**
     * A null or missing hide_description defaults to hiding the description.
     */
    val hideDescriptionFlag: Boolean
        get() = _hideDescriptionFlag ?: true
}
