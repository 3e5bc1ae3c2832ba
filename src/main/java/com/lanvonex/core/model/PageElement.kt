/*
 * One page element parsed from JSON: content settings, element type, teasable content type and an
 * optional content id.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PageElement(
        @SerializedName("content") val pageContent: PageContent,
        @SerializedName("element_type") val elementType: String,
        @SerializedName("element_content_type") val teasableType: TeasableType,
        @SerializedName("element_content_id") val elementContentId: String?
) : Serializable
